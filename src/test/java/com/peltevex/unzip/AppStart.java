/*
 * Runs the app's start once in Robolectric. It resets the ad module, installs the host storage and
 * media provider, and serves the ad config from a local ConfigServer whose URL goes into the
 * "da.url" property. It then launches SplashActivity, accepts the privacy dialog, waits for
 * MainActivity, and screenshots and prints each screen. The optional properties "storage" and
 * "da.config" name the storage folder and the JSON config file.
 */
package com.peltevex.unzip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvebex.da.stub.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in its host, Robolectric, as the launcher would (the README's start command:
 * mvn -q test -Dtest=AppStart [-Dda.config=config.json] [-Dstorage=folder]). It writes
 * target/screens/1-splash.png and target/screens/2-main.png and prints the activity shown and the
 * texts on screen. Not a test: surefire's default names leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The folder must be set before AppHost.install, which mounts the volume over
        // Environment.getExternalStorageDirectory().
        if (System.getProperty("storage") != null) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("storage")).toAbsolutePath());
        }
        AppHost.freshAdModule();
        AppHost.install();
        String config = System.getProperty("da.config");
        // Without "da.config", the server answers with an empty JSON object.
        ConfigServer server = new ConfigServer(config == null ? "{}"
                : new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8));
        server.start();
        // Set before any activity is built, so it is in place when the app starts.
        System.setProperty("da.url", server.url());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog privacy = ShadowDialog.getLatestDialog();
            show(splash.getClass().getSimpleName(), new File("target/screens/1-splash.png"),
                    splash.getWindow().getDecorView(), privacy.getWindow().getDecorView());

            privacy.findViewById(R.id.btn_enter).performClick();
            // Waits up to 60 s of wall time while the main looper runs. peek leaves the intent
            // queued for getNextStartedActivity below.
            boolean started = AppHost.runUntil(() -> {
                Intent next = shadowOf(splash).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
            }, 60000);
            // On timeout only the splash screenshot exists, and the run ends without failing.
            if (!started) {
                System.out.println("MainActivity was not started; still showing SplashActivity");
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // Two more seconds of looper time let anything MainActivity posts at start, such as a
            // dialog, appear before the screenshot.
            AppHost.runUntil(() -> false, 2000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View decor = main.getWindow().getDecorView();
            // A showing dialog other than the consent one is drawn over the main window; otherwise
            // the main window is drawn alone.
            if (dialog != privacy && dialog != null && dialog.isShowing()) {
                show(main.getClass().getSimpleName(), new File("target/screens/2-main.png"), decor, dialog.getWindow().getDecorView());
            } else {
                show(main.getClass().getSimpleName(), new File("target/screens/2-main.png"), decor);
            }
        } finally {
            // The server is stopped even when a step throws.
            server.stop();
        }
    }

    /**
     * Writes the PNG first, then prints the activity name and file, then each window's visible
     * texts indented by two spaces.
     */
    private static void show(String activity, File png, View... windows) throws Exception {
        AppHost.screenshot(png, windows);
        System.out.println("Showing " + activity + " (" + png + ")");
        for (View window : windows) {
            for (String text : AppHost.texts(window)) {
                System.out.println("  " + text);
            }
        }
    }
}
