/*
 * Drives MainActivity in Robolectric over AppHost's storage volume and media provider, with the ad
 * module reset before each test. The helpers launch the activity, step the looper in 16 ms frames,
 * find the single visible fragment and read the on-screen texts; menu() fires a navigation item as
 * a tap would. The tests check the drawer header's storage figures, the home page's volume rows
 * and shortcuts, the About page, the back and exit-dialog rules, and which start-up actions happen
 * only on the first launch.
 */
package com.peltevex.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.peltevex.unzip.fragment.AboutFragment;
import com.peltevex.unzip.fragment.ApkItemFragment;
import com.peltevex.unzip.fragment.ArchiveItemFragment;
import com.peltevex.unzip.fragment.DocumentItemFragment;
import com.peltevex.unzip.fragment.FileListFragment;
import com.peltevex.unzip.fragment.HelpFragment;
import com.peltevex.unzip.fragment.HomeFragment;
import com.peltevex.unzip.fragment.ImageItemFragment;
import com.peltevex.unzip.fragment.MusicItemFragment;
import com.peltevex.unzip.fragment.VideoItemFragment;
import com.peltevex.unzip.privacyview.PrivacyTermActivity;
import com.peltevex.unzip.privacyview.SPUtil;
import com.talvebex.da.core.DaStar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The main screen, home, About, Help, exit; MainActivity's back and first-run rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The storage folder from AppHost.install. Expected sizes are computed from its StatFs
     * figures.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // Runs first, so saved ad config and DaStar state from an earlier test cannot leak in;
        // install then mounts the volume anew.
        AppHost.freshAdModule();
        root = AppHost.install();
    }

    private static MainActivity launch() {
        // setup() runs create, start and resume; settle then lets posted work finish before any
        // assertion.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main);
        return main;
    }

    /** Runs the main looper frame by frame for a second; the host draws nothing, so the drawer's
     *  slide (advanced from draw) is stepped here. */
    private static void settle(MainActivity main) {
        // 60 frames of 16 ms give about 0.96 s of looper time. computeScroll after each frame
        // advances the drawer animation, since nothing draws.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.findViewById(R.id.main_drawer).computeScroll();
        }
    }

    /** The one fragment the user sees in main_frame. */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        // A second visible fragment trips assertNull, so the result is the only visible fragment,
        // or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    private static List<String> screen(MainActivity main) {
        return AppHost.texts(main.getWindow().getDecorView());
    }

    private static void menu(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.main_navig);
        // Flags 0. settle afterwards lets the drawer close and the fragment transaction finish.
        nav.getMenu().performIdentifierAction(id, 0);
        settle(main);
    }

    // The drawer header lists the volume with used/total and its bar; the menu switches pages.
    @Test
    public void drawerHeaderAndMenu() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        drawer.openDrawer(GravityCompat.START);
        settle(main);
        // Uses the StatFs registered by install. For example, 1000 blocks of 4096 bytes with
        // 2,560,000 bytes available give total 4,096,000, used 1,536,000, and 1,536,000 * 100 /
        // 4,096,000 = 37 after integer division of 37.5.
        StatFs fs = new StatFs(root.getPath());
        long total = fs.getBlockCountLong() * fs.getBlockSizeLong();
        long used = total - fs.getAvailableBytes();
        View header = ((NavigationView) main.findViewById(R.id.main_navig)).getHeaderView(0);
        List<String> texts = AppHost.texts(header);
        assertTrue(texts.toString(), texts.contains(root.getPath()));
        assertTrue(texts.contains(Formatter.formatFileSize(main, used) + " / " + Formatter.formatFileSize(main, total)));
        assertTrue(texts.contains(used * 100 / total + "%"));
        // The first row of the header's volume list; its bar must show the same truncated percent
        // out of 100.
        ProgressBar bar = ((ListView) header.findViewById(R.id.nav_head_list)).getChildAt(0).findViewById(R.id.nav_headitem_progres);
        assertEquals(100, bar.getMax());
        assertEquals(used * 100 / total, bar.getProgress());

        menu(main, R.id.nav_about);
        assertTrue(shown(main) instanceof AboutFragment);
        // Choosing a menu item also closes the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        menu(main, R.id.nav_help);
        assertTrue(shown(main) instanceof HelpFragment);
        assertTrue(screen(main).contains(main.getString(R.string.help_text)));
        menu(main, R.id.nav_home);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    // A pie row per volume with used and free sizes; a tap browses that volume; the six
    // shortcuts show their categories, and back from each returns home.
    @Test
    public void homeVolumesAndShortcuts() throws Exception {
        // A known file at the volume root, looked for later in the file list.
        assertTrue(new File(root, "hello.txt").createNewFile());
        MainActivity main = launch();
        StatFs fs = new StatFs(root.getPath());
        long free = fs.getAvailableBytes();
        List<String> texts = screen(main);
        // The labels 剩余 and 已用 must be followed by the formatted free and used sizes, with used
        // being total minus available.
        assertTrue(texts.toString(), texts.contains("剩余：" + Formatter.formatFileSize(main, free)));
        assertTrue(texts.contains("已用：" + Formatter.formatFileSize(main, fs.getTotalBytes() - free)));
        ListView volumes = main.findViewById(R.id.fhome_storage_list);
        assertTrue(volumes.getChildAt(0).findViewById(R.id.fhome_pie_chart).isShown());

        // The two arrays are paired by index: shortcuts[i] must open pages[i].
        int[] shortcuts = {R.id.fhome_item_music, R.id.fhome_item_video, R.id.fhome_item_image,
                R.id.fhome_item_document, R.id.fhome_iten_apk, R.id.fhome_item_archive};
        Class<?>[] pages = {MusicItemFragment.class, VideoItemFragment.class, ImageItemFragment.class,
                DocumentItemFragment.class, ApkItemFragment.class, ArchiveItemFragment.class};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            settle(main);
            assertEquals(pages[i], shown(main).getClass());
            main.onBackPressed();
            // Checked without settling, so the switch back to home must happen within
            // onBackPressed itself.
            assertTrue(shown(main) instanceof HomeFragment);
        }

        // Tapping the first volume row opens a FileListFragment. Its listing may fill later, hence
        // up to 5 s of runUntil for hello.txt.
        volumes.performItemClick(volumes.getChildAt(0), 0, 0);
        assertTrue(shown(main) instanceof FileListFragment);
        assertTrue(AppHost.runUntil(() -> screen(main).contains("hello.txt"), 5000));
    }

    // Version, the feedback dialog and the two policy links.
    @Test
    public void aboutPage() {
        MainActivity main = launch();
        menu(main, R.id.nav_about);
        assertTrue(screen(main).contains("2.1.2"));

        main.findViewById(R.id.LL_feedback).performClick();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(feedback.isShowing());
        assertEquals("问题反馈", shadowOf(feedback).getTitle().toString());

        int[] rows = {R.id.LL_privacy, R.id.LL_term};
        String[] types = {"Privacy", "Term"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent, so each loop pass sees only the intent
            // its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyTermActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    // The back rules: an open drawer closes first; a page other than home returns home;
    // at home back asks to exit (btn_enter stays, btn_exit finishes).
    @Test
    public void backRulesAndExitDialog() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        drawer.openDrawer(GravityCompat.START);
        settle(main);
        // The latest dialog so far. It stays the latest after the next two back presses, which
        // proves neither of them opened a dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(before, ShadowDialog.getLatestDialog());

        menu(main, R.id.nav_help);
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(before, ShadowDialog.getLatestDialog());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(AppHost.texts(exit.getWindow().getDecorView()).contains("确定要退出吗？"));
        exit.findViewById(R.id.btn_enter).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // A second back at home opens a new exit dialog, so it is read again from ShadowDialog.
        main.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_exit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    // The storage permission is asked on the first launch only; the interstitial is asked once a day.
    @Test
    public void firstRunRules() throws Exception {
        // A private field read by reflection: positive after the first launch, 0 after the second.
        Field lastCpTime = DaStar.class.getDeclaredField("lastCpTime");
        lastCpTime.setAccessible(true);
        MainActivity first = launch();
        // The second entry of the requested array is checked, so the request asks for at least two
        // permissions.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(first).getLastRequestedPermission().requestedPermissions[1]);
        // The first launch stores true under today's date key in yyyy-MM-dd form.
        assertTrue((boolean) SPUtil.get(first, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), false));
        assertTrue((long) lastCpTime.get(DaStar.get()) > 0);

        // Resets DaStar and deletes saved ad files but leaves the app's preferences, so the first
        // launch's marks are still there.
        AppHost.freshAdModule();
        MainActivity second = launch();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertEquals(0L, lastCpTime.get(DaStar.get()));
    }
}
