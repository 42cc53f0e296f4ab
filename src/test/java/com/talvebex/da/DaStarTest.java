package com.talvebex.da;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.peltevex.unzip.AppHost;
import com.peltevex.unzip.MainActivity;
import com.peltevex.unzip.R;
import com.peltevex.unzip.SplashActivity;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;
import com.talvebex.da.csj.CsjKpBean;
import com.talvebex.da.stub.ConfigServer;
import com.talvebex.da.util.UtilFile;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The ad module (DaStar) through the ad SDK and config server stand-ins, and analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DaStarTest {
    /** Ads on, with the SDK's app id and name and a code for each kind ("interstitial+reward#draw"). */
    private static final String ADS = "{\"isad\":true,\"adaid\":\"5001\",\"adaname\":\"unzip\","
            + "\"adkpid\":\"kp1\",\"adblid\":\"bl1\",\"adcpid\":\"cp1+jl1#dr1\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read before any test changes it and put back in tearDown; nothing answers at this address.
     * The build must set da.url, since System.setProperty rejects null.
     */
    private final String closedUrl = System.getProperty("da.url");
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts with a fresh ad module, and tearDown makes another, so no DaStar state
        // passes between tests.
        AppHost.freshAdModule();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        System.setProperty("da.url", closedUrl);
        AppHost.freshAdModule();
    }

    /** As after an app restart: a fresh DaStar that has only the saved config file. */
    private static void restart() throws Exception {
        // Only the singleton is replaced; the saved config file stays.
        AppHost.setStatic(DaStar.class, "one", new DaStar());
    }

    private void serve(String config) throws Exception {
        // The earlier server is stopped before a new one starts; the field keeps the latest one
        // for tearDown.
        if (server != null) {
            server.stop();
        }
        server = new ConfigServer(config);
        server.start();
        System.setProperty("da.url", server.url());
    }

    /** DaStar.init as SplashActivity calls it, until its listener hears success. */
    private void init() {
        AtomicBoolean done = new AtomicBoolean();
        DaStar.get().init(app, "default", () -> done.set(true));
        // Fails the test unless the listener has fired within the limit.
        assertTrue(AppHost.runUntil(done::get, 10000));
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs what falls due, such as the stubs' 3000 ms
        // dismiss and countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A video ad stand-in plays for 3 s in a dialog showing "AD". */
    private static Dialog adDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("AD"), AppHost.texts(dialog.getWindow().getDecorView()));
        return dialog;
    }

    // The config is POSTed (with the device model under "mode"), its Base64+XOR reply merged:
    // cleancs resets the counters and is not kept, an empty ism is skipped; the result is saved
    // and read back after a restart, and used when the server cannot be reached. Saving leaves
    // the caller's bytes as they were.
    @Test
    public void configIsFetchedMergedSavedAndReadBack() throws Exception {
        serve("{\"cleancs\":false,\"ncount\":5,\"fcount\":3,\"ism\":\"m1\",\"adkpid\":\"kp1\"}");
        init();
        // On the first fetch no counts are saved yet, so nct is sent as 0.
        assertTrue(server.lastRequest().contains("&mode=" + Build.MODEL + "&"));
        assertTrue(server.lastRequest().contains("&nct=0&"));
        assertEquals(5, DaStar.get().get("ncount", 0));

        restart();
        serve("{\"cleancs\":true,\"ism\":\"\"}");
        init();
        // After the restart nct carries the ncount of 5 from the first reply, read back from the
        // saved file.
        assertTrue(server.lastRequest().contains("&nct=5&"));
        File[] saved = new File(UtilFile.getHomePath(app)).listFiles();
        // The second save replaced the first instead of adding a file.
        assertEquals(1, saved.length);
        JSONObject json = new JSONObject(new String(UtilFile.read(app, saved[0].getName()), "utf-8"));
        assertEquals(0, json.getInt("ncount"));
        assertEquals(0, json.getInt("fcount"));
        // The empty ism of the second reply left the "m1" from the first.
        assertEquals("m1", json.getString("ism"));
        assertEquals("kp1", json.getString("adkpid"));
        assertFalse(json.has("cleancs"));

        restart();
        System.setProperty("da.url", closedUrl);
        init();
        assertEquals("kp1", DaStar.get().get("adkpid", ""));
        assertEquals("m1", DaStar.get().get("ism", ""));

        byte[] data = "{}".getBytes("utf-8");
        UtilFile.save(app, "twice.zd", data);
        // The same array is saved twice: had the first save changed it in place, the second would
        // write other bytes and the read would not give "{}".
        UtilFile.save(app, "twice.zd", data);
        assertEquals("{}", new String(UtilFile.read(app, "twice.zd"), "utf-8"));
    }

    // Splash ad: after consent with isad on and a splash code, the splash shows the ad (DaStar holds
    // it, so back closes the splash) and starts MainActivity only when the ad's countdown ends. An
    // SDK answer after the ad's timeout is dropped.
    @Test
    public void splashAdShowsBeforeMainActivity() throws Exception {
        serve(ADS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The enter button of the privacy dialog gives consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        View content = splash.findViewById(android.R.id.content);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(content).contains("AD"), 10000));
        // 2900 ms stays within the stub's 3000 ms countdown, so MainActivity has not started yet.
        idleFor(2900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(DaStar.get().getDaKpBean() instanceof CsjKpBean);
        assertFalse(splash.isFinishing());
        // Back finishes the splash while the ad runs, but MainActivity still waits for the
        // countdown.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        // 2900 + 200 ms passes the 3000 ms countdown, so the start comes now.
        idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        CsjKpBean late = new CsjKpBean();
        List<Integer> statuses = new ArrayList<>();
        late.setDaAdListener(statuses::add);
        // Two answers, but the listener hears a single status: once handleMsg has run, the later
        // load failure is dropped.
        late.handleMsg(Message.obtain(null, 1));
        late.onSplashLoadFail(new CSJAdError(1, "late"));
        assertEquals(Arrays.asList(2), statuses);
    }

    // Banner into the screen's FL_* container with a close button (a later banner shows again); the
    // interstitial once a day at the main screen's start, and after an extraction.
    @Test
    public void bannerAndInterstitials() throws Exception {
        serve(ADS);
        init();
        File root = AppHost.install();
        File text = new File(root, "a.txt");
        Files.write(text.toPath(), "x".getBytes());
        // 7z stores the file as a.txt, without its folder; the file is then deleted so that its
        // return proves the extraction.
        assertEquals(0, new ProcessBuilder("7z", "a", root + "/a.zip", text.getPath()).start().waitFor());
        text.delete();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.FL_home);
        // Waits for both the banner and the daily interstitial, which sets Const.Cping while it
        // shows.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(banner).contains("AD") && Const.Cping, 5000));
        // "X" is the close button next to the ad.
        assertEquals(Arrays.asList("AD", "X"), AppHost.texts(banner));
        Dialog daily = adDialog();
        idleFor(3000);
        assertFalse(daily.isShowing());
        assertFalse(Const.Cping);
        // Tapping X hides the whole container, not only the ad.
        banner.getChildAt(1).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        DaStar.get().getDaBlsAd(main, "containerid", "FL_home");
        assertTrue(AppHost.runUntil(() -> banner.getVisibility() == View.VISIBLE, 5000));

        main.toFragment(root.getPath());
        ListView list = main.findViewById(R.id.ffl_list);
        // Only a.zip is left in root, since a.txt was deleted.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        // The tap opens the archive's dialog, and its first choice extracts a.zip here.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(AppHost.runUntil(() -> Const.Cping, 10000));
        assertTrue(text.exists());
        Dialog afterExtract = adDialog();
        idleFor(3000);

        // A second main screen on the same day: the latest dialog is still the one after
        // extraction, so the daily interstitial does not show again.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(100);
        assertSame(afterExtract, ShadowDialog.getLatestDialog());
        assertFalse(Const.Cping);
    }

    // The calls the app does not join: interstitial video, an interstitial for a context wrapping
    // the activity, reward video (success when the reward is granted, skip on back), draw video in
    // the activity (fail before the SDK is set up), and isHp true once only.
    @Test
    public void otherAdCalls() throws Exception {
        // With ishaop on, isHp answers true, but only once.
        serve(ADS.replace("}", ",\"ishaop\":true}"));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        DaVideoAdInter listener = new DaVideoAdInter() {
            public void success() {
                heard.add("success");
            }

            public void fail() {
                heard.add("fail");
            }

            public void skip() {
                heard.add("skip");
            }
        };

        // Before init the SDK is not set up, so draw video fails at once.
        DaStar.get().getDaDSpAd(act, listener);
        assertEquals(Arrays.asList("fail"), heard);
        heard.clear();
        init();

        DaStar.get().getCpSpAd(act);
        idleFor(100);
        Dialog cp = adDialog();
        assertTrue(Const.Cping);
        idleFor(3000);
        assertFalse(cp.isShowing());
        // The context only wraps the activity; a new dialog shows that the interstitial still
        // finds it.
        DaStar.get().getDaCpAd(new ContextThemeWrapper(act, 0));
        idleFor(100);
        Dialog wrapped = adDialog();
        assertNotSame(cp, wrapped);
        idleFor(3000);

        DaStar.get().getDaSpAd(act, listener);
        idleFor(100);
        assertNotSame(wrapped, adDialog());
        idleFor(3000);
        // The reward video played its 3000 ms, so the listener hears success only.
        assertEquals(Arrays.asList("success"), heard);

        DaStar.get().getDaJlAd(act, listener);
        idleFor(100);
        // Cancel is what back does, so the video ends as skipped.
        adDialog().cancel();
        idleFor(100);
        assertEquals(Arrays.asList("success", "skip"), heard);

        DaStar.get().getDaDSpAd(act, listener);
        idleFor(100);
        // Draw video goes into the activity's content view, not into a dialog.
        assertEquals(Arrays.asList("AD"), AppHost.texts(act.findViewById(android.R.id.content)));

        assertTrue(DaStar.get().isHp());
        assertFalse(DaStar.get().isHp());
        // After a restart with ishaop still on, isHp stays false: the one true answer holds across
        // restarts.
        restart();
        init();
        assertFalse(DaStar.get().isHp());
    }

    // With isad off (codes set), no ad code runs: the splash goes straight on (also when named by
    // package and class), no banner,
    // interstitial or video loads and the ad SDK is never started. Page visits reach
    // the analytics stand-in.
    @Test
    public void isadOffRunsNoAdCode() throws Exception {
        // Only isad changes, so the ad codes stay set.
        serve(ADS.replace("\"isad\":true", "\"isad\":false"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_enter).performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        assertFalse(AppHost.texts(splash.findViewById(android.R.id.content)).contains("AD"));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Naming MainActivity by package and class name also starts it at once.
        DaStar.get().getDaKp(splash, app.getPackageName(), MainActivity.class.getName());
        assertTrue(AppHost.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        AtomicBoolean heard = new AtomicBoolean();
        DaStar.get().getDaSpAd(main, new DaVideoAdInter() {
            public void success() {
                heard.set(true);
            }

            public void fail() {
                heard.set(true);
            }

            public void skip() {
                heard.set(true);
            }
        });
        idleFor(3000);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.FL_home)).getChildCount());
        // No dialog opened after the privacy one, so no interstitial or video ran.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertFalse(heard.get());
        assertNull(TTAdManagerHolder.one().g());

        controller.pause();
        List<String> visits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            visits.add(item.msg);
        }
        assertTrue(visits.containsAll(Arrays.asList("onResume SplashActivity", "onResume MainActivity", "onPause MainActivity")));
    }
}
