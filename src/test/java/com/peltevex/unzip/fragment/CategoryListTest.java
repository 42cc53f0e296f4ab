/*
 * Drives MainActivity under Robolectric against a storage root from AppHost.install, writing
 * placeholder files before or during each test and opening the category lists either by the home
 * shortcut or by toFragment. Rows are read back through the list's adapter. Because names waits
 * until the adapter holds an exact row count, each read of rows also waits for the asynchronous
 * load or refresh. menu taps a row, picks an item by its label in the latest AlertDialog, then
 * idles the main looper so any started activity is recorded before the test inspects it.
 */
package com.peltevex.unzip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peltevex.unzip.AppHost;
import com.peltevex.unzip.MainActivity;
import com.peltevex.unzip.R;
import com.peltevex.unzip.widget.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The category lists (MediaStore for media, a tree scan for the rest) and their item menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CategoryListTest {
    /**
     * Recreated for every test by setUp; write resolves its relative paths against it.
     */
    private File root;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Both AppHost calls run before the activity is built, so the activity starts against the
        // freshly installed root.
        AppHost.freshAdModule();
        root = AppHost.install();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Media path: the music shortcut lists the MediaStore's audio; the item menu plays, shares,
    // shows the containing folder in the file browser and deletes after confirmation (empty state),
    // the file it was opened for even when a refresh ends in between.
    @Test
    public void musicListFromMediaStore() throws Exception {
        File song = write("Music/a.mp3");
        // The pdf is a control: the music list must show only the mp3, so a count of one shows the
        // list is limited to audio.
        write("Download/b.pdf");
        main.findViewById(R.id.fhome_item_music).performClick();
        ListView list = main.findViewById(R.id.fim_list);
        assertEquals(Arrays.asList("a.mp3"), names(list, 1));
        assertEquals(View.GONE, main.findViewById(R.id.fim_empty_group).getVisibility());

        menu(list, 0, "播放");
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // A content URI rather than a file path is what the player receives.
        assertEquals("content", play.getData().getScheme());

        menu(list, 0, "分享");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the real send intent, so the stream is read from that inner intent and
        // matched by the file's path under the root.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/Music/a.mp3"));

        menu(list, 0, "跳转到文件所在目录");
        // The jump lands in the file browser's ffl_list showing the Music folder, which holds only
        // a.mp3.
        assertEquals(Arrays.asList("a.mp3"), names(main.findViewById(R.id.ffl_list), 1));

        // Back returns to home so the music shortcut can be clicked again to reopen the list.
        main.onBackPressed();
        main.findViewById(R.id.fhome_item_music).performClick();
        menu(list, 0, "删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the deletion and the list update finish before the file and the empty state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(song.exists());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fim_empty_group).getVisibility());

        write("Music/b.mp3");
        write("Music/c.mp3");
        SmartRefreshLayout refresh = main.findViewById(R.id.fim_list_refresh);
        refresh.autoRefresh();
        // The row order is not fixed, so songs records it and later maps row positions back to
        // file names.
        List<String> songs = names(list, 2);
        // The one-second idle lets the refresh's delayed work complete before a row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu is opened for row 1, which is songs.get(1), and its confirmation dialog is kept
        // open.
        menu(list, 1, "删除");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The other song is removed behind the app's back and a refresh runs, so while the dialog
        // waits the list shrinks to one row and row 1 no longer exists.
        new File(root, "Music/" + songs.get(0)).delete();
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting for a single row proves the refresh ended before the confirmation is clicked.
        names(list, 1);
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation removes songs.get(1), the file the menu was opened for, and not
        // whatever now sits at row 1.
        assertFalse(new File(root, "Music/" + songs.get(1)).exists());
    }

    // Tree-scan path: no documents gives the empty state; a pull to refresh walks the tree again
    // and finds documents in any folder, typed by extension (查看 opens a pdf as a pdf); the APK
    // list rescans on a pull, with no loading dialog left up, and installs.
    @Test
    public void documentAndApkListsFromTreeScan() throws Exception {
        // The list is opened before any document exists, so the first scan finds none.
        main.toFragment(7);
        ListView list = main.findViewById(R.id.fid_list);
        // A count of zero makes names wait for an adapter that is set but empty.
        assertEquals(Collections.emptyList(), names(list, 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fid_empty_group).getVisibility());

        write("Docs/deep/a.pdf");
        write("b.txt");
        // The mp3 is a control: it is not listed as a document, so the scan yields two rows and
        // not three.
        write("c.mp3");
        ((SmartRefreshLayout) main.findViewById(R.id.fid_list_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> docs = names(list, 2);
        // Sorted because the scan's row order is not fixed.
        Collections.sort(docs);
        assertEquals(Arrays.asList("a.pdf", "b.txt"), docs);
        assertEquals(View.GONE, main.findViewById(R.id.fid_empty_group).getVisibility());

        // The pdf's row is looked up by name instead of assuming its position.
        menu(list, names(list, 2).indexOf("a.pdf"), "查看");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The path shows that the scan reached a file two folders deep.
        assertTrue(view.getData().getPath().endsWith("/Docs/deep/a.pdf"));

        // x.apk exists before the APK list first loads, and y.apk is written afterwards, so only
        // the pull to refresh can find y.apk.
        write("x.apk");
        main.toFragment(8);
        ListView apks = main.findViewById(R.id.fia_list);
        assertEquals(Arrays.asList("x.apk"), names(apks, 1));
        write("y.apk");
        ((SmartRefreshLayout) main.findViewById(R.id.fia_list_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> found = names(apks, 2);
        // Every dialog shown so far is checked, so a LoadingDialog still showing after the refresh
        // fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
        menu(apks, found.indexOf("x.apk"), "安装");
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    /**
     * Creates any missing parent folders and fills the file with 100 zero bytes; returns the file
     * for later existence checks.
     */
    private File write(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[100]);
        return file;
    }

    /** The names the list shows once it holds count rows. */
    private static List<String> names(ListView list, int count) {
        // Polls for up to 10000 ms for an exact count, so a list holding more rows than expected
        // keeps waiting and then fails.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count, 10000));
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < count; i++) {
            // Each row view is built fresh with getView and a null convert view, so the list needs
            // no laid-out children.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.file_item_name)).getText().toString());
        }
        return names;
    }

    /** Taps a row and picks the labelled item of its menu. */
    private static void menu(ListView list, int row, String label) {
        // The row position is passed as both position and id, and no row view is supplied.
        list.performItemClick(null, row, row);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by the toString of the dialog adapter's entries.
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                // Idling here lets the chosen item's action, such as starting an activity or
                // showing a dialog, finish before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no entry carries the label.
        throw new AssertionError("no menu item " + label);
    }
}
