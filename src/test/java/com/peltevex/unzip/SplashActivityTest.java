/*
 * Tests SplashActivity's privacy consent in Robolectric, with the ad module reset before each
 * test. Consent is read from the "sp_privacy" preference, and logs under the UMConfigure tag show
 * whether analytics started. assertGoesToMain waits for the splash to start MainActivity and
 * finish. One test accepts and relaunches; the other follows both policy links and then refuses.
 */
package com.peltevex.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltevex.unzip.privacyview.PrivacyDialog;
import com.peltevex.unzip.privacyview.PrivacyTermActivity;
import com.peltevex.unzip.privacyview.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


/** The privacy consent at first launch and the two policy pages it links to. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshAdModule();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static boolean privacyAccepted(Activity activity) {
        // Reads false when the key is missing, so a dialog never answered counts as not accepted.
        return (boolean) SPUtil.get(activity, "sp_privacy", false);
    }

    /** Waits for the splash to hand on to MainActivity (through DaStar's init and splash flow). */
    private static void assertGoesToMain(SplashActivity splash) {
        // Allows up to 20 s of wall time while the looper runs; peek leaves the intent queued.
        assertTrue(AppHost.runUntil(() -> {
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        }, 20000));
        assertTrue(splash.isFinishing());
    }

    // 同意 stores the consent, starts analytics and DaStar and goes on; a second launch asks nothing.
    @Test
    public void acceptStartsTheAppAndIsRemembered() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On a fresh start the PrivacyDialog shows at setup, and nothing is logged under
        // UMConfigure before consent.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(privacyAccepted(splash));
        // UMConfigure logs appear only after 同意.
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        assertGoesToMain(splash);

        SplashActivity second = launch();
        // The latest dialog is still the first one, so the second launch showed no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertGoesToMain(second);
    }

    // Each link opens its policy page with its title and page; 退出 refuses and closes,
    // starts nothing, and the next launch asks again.
    @Test
    public void linksOpenPoliciesAndExitRefuses() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // Each row holds the link text in the tips, the expected "type" extra and the ending of
        // the URL the page loads.
        String[][] links = {{"用户协议", "Term", "/term.html"}, {"隐私政策", "Privacy", "/privacy.html"}};
        for (String[] link : links) {
            int start = text.toString().indexOf(link[0]);
            // Exactly one ClickableSpan may cover the link's first character, and it must end
            // where the link text ends.
            ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(start + link[0].length(), text.getSpanEnd(spans[0]));
            // Calls the span directly, as a tap on the link would.
            spans[0].onClick(tips);

            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(PrivacyTermActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(link[1], intent.getStringExtra("type"));
            // The policy page is built from the started intent. Its title repeats the link text,
            // and its WebView is the first child of web_view_container.
            PrivacyTermActivity page = Robolectric.buildActivity(PrivacyTermActivity.class, intent).setup().get();
            assertEquals(link[0], ((TextView) page.findViewById(R.id.text_privacy_title)).getText().toString());
            WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.web_view_container)).getChildAt(0);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(link[2]));
        }

        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(privacyAccepted(splash));
        // The refusal is stored as false rather than left absent, so the key exists but reads
        // false.
        assertTrue(SPUtil.contains(splash, "sp_privacy"));
        // 300 ms of looper time give posted work a chance to run before checking that nothing
        // started.
        AppHost.runUntil(() -> false, 300);
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Because the stored consent is false, a new launch shows a new PrivacyDialog.
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again instanceof PrivacyDialog && again.isShowing());
    }
}
