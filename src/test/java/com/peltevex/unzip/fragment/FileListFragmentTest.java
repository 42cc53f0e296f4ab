/*
 * Lays out files with FileTree.make, builds MainActivity over the root from AppHost.install, and
 * opens the browser either through the home storage list or through toFragment with the root path.
 * attach then picks up the FileListFragment and its ffl_list. Tests drive the browser with taps,
 * long presses, checkbox clicks, breadcrumb cards, item menus and dialog buttons. Each helper
 * action ends with a short AppHost.runUntil so posted work can run, and shows() serves as the sync
 * point: it polls until the adapter's names match an expected order with every row laid out.
 * Archive inputs and outputs are built and checked with FileTree.sevenZip, and outcomes are read
 * from the latest AlertDialog or from the LoadingDialog's text.
 */
package com.peltevex.unzip.fragment;

import static com.peltevex.unzip.utils.FileTree.make;
import static com.peltevex.unzip.utils.FileTree.read;
import static com.peltevex.unzip.utils.FileTree.sevenZip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevex.unzip.AppHost;
import com.peltevex.unzip.MainActivity;
import com.peltevex.unzip.R;
import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The file browser inside MainActivity and its item menu, selection bar and dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FileListFragmentTest {
    /**
     * Set by each test after its files exist; it is not created in setUp.
     */
    private File root;
    private MainActivity main;
    /**
     * browser and list are set by attach and read by nearly every helper, so attach must run after
     * the activity is built and before any tap or check.
     */
    private FileListFragment browser;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // No activity is built here, so each test's make runs first and the first listing already
        // sees those files.
        AppHost.freshAdModule();
        root = AppHost.install();
    }

    /** A folder lists with icons, counts and sizes; folders open, the breadcrumb and back go up, back at the root returns home. */
    @Test
    public void browsesFolders() throws Exception {
        // A trailing slash makes a folder. Each file's content is its own relative path, as the
        // read checks in other tests show, so note.txt holds the 13 characters of "docs/note.txt"
        // and z.zip holds 5.
        make(root, "docs/inner/", "docs/note.txt", "z.zip");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView volumes = main.findViewById(R.id.fhome_storage_list);
        // The first storage row opens the browser; attach can only find the fragment after this
        // click.
        volumes.performItemClick(volumes.getChildAt(0), 0, 0);
        attach();
        shows("docs", "z.zip");
        // Each row yields its name followed by an entry count for a folder or a size for a file:
        // docs holds inner and note.txt, giving 2 entries, and z.zip is 5 B.
        assertEquals(Arrays.asList("docs", "共2项", "z.zip", "5 B"), AppHost.texts(list));
        assertEquals(Arrays.asList(R.drawable.icon_folder_full, R.drawable.icon_file_archive), icons());

        tap("docs");
        shows("inner", "note.txt");
        assertEquals(Arrays.asList("inner", "共0项", "note.txt", "13 B"), AppHost.texts(list));
        // inner has no entries, so it gets the empty-folder icon, where docs above got the
        // full-folder one.
        assertEquals(Arrays.asList(R.drawable.icon_folder_empty, R.drawable.ic_file_txt), icons());
        tap("inner");
        shows();
        List<String> crumbs = AppHost.texts(main.findViewById(R.id.ffl_recycler));
        // Only the last two cards are compared, because the cards before them stand for the
        // segments of the root path itself.
        assertEquals(Arrays.asList("docs", "inner"), crumbs.subList(crumbs.size() - 2, crumbs.size()));

        crumb(crumbs.indexOf("docs"));
        shows("inner", "note.txt");
        main.onBackPressed();
        shows("docs", "z.zip");
        main.onBackPressed();
        // The second back is pressed at the root, so instead of going up it hides the browser and
        // returns to home.
        assertTrue(browser.isHidden());
        assertTrue(volumes.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.main_filetools_group).getVisibility());
    }

    /** onReItemClick's map: cards before the root card do nothing, the root card pops the whole stack. */
    @Test
    public void breadcrumbMapsToFolderStack() throws Exception {
        make(root, "a/b/c/");
        openRoot();
        tap("a");
        shows("b");
        tap("b");
        shows("c");
        // Splitting an absolute path on "/" gives an empty first element, so for "/tmp/r" the
        // parts are "", "tmp" and "r", and rootCard is 3 - 1 = 2; cards 0 and 1 come before the
        // root's card.
        int rootCard = root.getPath().split("/").length - 1;
        for (int card = 0; card < rootCard; card++) {
            crumb(card);
            // No change is expected, so a fixed wait replaces polling before the stack is checked.
            AppHost.runUntil(() -> false, 50);
            assertEquals(Arrays.asList(root.getPath(), root + "/a", root + "/a/b"), browser.dirMap);
        }
        // The card after the root is "a", which pops back to index 1 of the stack, the folder a
        // that lists b.
        crumb(rootCard + 1);
        shows("b");
        assertEquals(1, browser.dirIndex);
        // The root card pops every level above the root, leaving a stack of one path.
        crumb(rootCard);
        shows("a");
        assertEquals(Arrays.asList(root.getPath()), browser.dirMap);
        // With only the root left, a single back leaves the browser.
        main.onBackPressed();
        assertTrue(browser.isHidden());
    }

    /** The archive menu extracts beside the archive and into a folder named after it. */
    @Test
    public void extractsHereAndIntoFolder() throws Exception {
        make(root, "src/a.txt");
        // 7z runs inside src and writes ../arc.7z, so the archive sits in the root and stores
        // a.txt with no src prefix; extract here therefore puts a.txt directly in the root.
        sevenZip(new File(root, "src"), "a", "../arc.7z", "a.txt");
        openRoot();
        shows("src", "arc.7z");
        tap("arc.7z");
        assertEquals(Arrays.asList("解压到当前文件夹", "解压到 /arc", "重命名", "删除", "分享"), menu());
        choose("解压到当前文件夹");
        assertEquals("解压操作完成", result());
        // Folders list before files, so a.txt appears between src and the archive.
        shows("src", "a.txt", "arc.7z");
        tap("arc.7z");
        choose("解压到 /arc");
        assertEquals("解压操作完成", result());
        shows("arc", "src", "a.txt", "arc.7z");
        // The extracted file still holds the path it was made at.
        assertEquals("src/a.txt", read(new File(root, "arc/a.txt")));
    }

    /** An encrypted archive asks for the password; a wrong one asks again, the right one extracts. */
    @Test
    public void asksForPassword() throws Exception {
        make(root, "src/a.txt");
        // -psecret encrypts the zip with that password.
        sevenZip(new File(root, "src"), "a", "-psecret", "../locked.zip", "a.txt");
        openRoot();
        tap("locked.zip");
        choose("解压到 /locked");
        prompt().setText("wrong");
        // The negative button submits the prompt here, as it does in every dialog these tests
        // drive.
        button(AlertDialog.BUTTON_NEGATIVE);
        prompt().setText("secret");
        // This is checked before the correct password is submitted: the wrong attempt extracted
        // nothing.
        assertFalse(new File(root, "locked").exists());
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("解压操作完成", result());
        assertEquals("src/a.txt", read(new File(root, "locked/a.txt")));
    }

    /** One file through the item menu into an encrypted 7z with the chosen method; an empty name is refused, keeping the type. */
    @Test
    public void createsArchiveFromOneFile() throws Exception {
        make(root, "note.txt");
        openRoot();
        tap("note.txt");
        assertEquals(Arrays.asList("查看", "创建压缩文件", "重命名", "删除", "分享"), menu());
        choose("创建压缩文件");
        AlertDialog dialog = latest();
        EditText name = dialog.findViewById(R.id.dts_edit_filename);
        // Clicking the 7z type and waiting lets the dialog apply the change before the empty name
        // is submitted.
        dialog.findViewById(R.id.check_type_7z).performClick();
        AppHost.runUntil(() -> false, 50);
        button(AlertDialog.BUTTON_NEGATIVE);
        // The refusal shows up as the field's hint, and the dialog stays open.
        assertEquals("文件名不能为空！", name.getHint().toString());
        assertTrue(dialog.isShowing());

        name.setText("out");
        ((Spinner) dialog.findViewById(R.id.dts_sinner_method)).setSelection(2);
        AppHost.runUntil(() -> false, 50);
        ((EditText) dialog.findViewById(R.id.dts_edit_pwd)).setText("pw");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("压缩文件已创建", result());
        shows("note.txt", "out.7z");
        // -slt prints technical fields per entry and -ppw supplies the password; the listing must
        // name both the compression method and 7zAES.
        String listing = sevenZip(root, "l", "-slt", "-ppw", "out.7z");
        assertTrue(listing, listing.contains("PPMD") && listing.contains("7zAES"));
        // Testing with a wrong password must fail, which shows that the archive is encrypted.
        assertTrue(sevenZip(root, "t", "-pno", "out.7z").contains("Wrong password"));
    }

    /** A long-press selection through main_create_archiver; single-stream formats are off, the zip holds the selection. */
    @Test
    public void createsArchiveFromSelection() throws Exception {
        make(root, "a.txt", "b.txt", "dir/c.txt");
        openRoot();
        shows("dir", "a.txt", "b.txt");
        // The long press turns on select mode with a.txt checked, and dir is then added by its
        // checkbox.
        longPress("a.txt");
        check("dir");
        main.findViewById(R.id.main_create_archiver).performClick();
        AlertDialog dialog = latest();
        // xz, gzip and bzip2 compress a single stream, so with several items selected their
        // choices are disabled.
        for (int id : new int[]{R.id.check_type_xz, R.id.check_type_gzip, R.id.check_type_bzip2}) {
            assertFalse(dialog.findViewById(id).isEnabled());
        }
        ((EditText) dialog.findViewById(R.id.dts_edit_filename)).setText("both");
        // No type is clicked, and the result is both.zip.
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("压缩文件已创建", result());
        shows("dir", "a.txt", "b.txt", "both.zip");
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(root, "both.zip"))) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                entries.add(entry.getName());
            }
        }
        // dir/c.txt shows that the folder went in with its contents, and the missing b.txt shows
        // that only the selection was packed.
        assertTrue(entries.toString(), entries.containsAll(Arrays.asList("a.txt", "dir/c.txt")) && !entries.contains("b.txt"));
    }

    /** Rename, delete one, delete a selection (select mode closes), new folder with the empty and existing names refused. */
    @Test
    public void renamesDeletesAndMakesFolders() throws Exception {
        make(root, "keep/", "old.txt", "d1/d2/f.txt", "g.txt");
        openRoot();
        tap("old.txt");
        choose("重命名");
        // The rename dialog reuses the edp_edit_pwd field, prefilled with the current name.
        EditText edit = latest().findViewById(R.id.edp_edit_pwd);
        assertEquals("old.txt", edit.getText().toString());
        edit.setText("new.txt");
        button(AlertDialog.BUTTON_NEGATIVE);
        shows("d1", "keep", "g.txt", "new.txt");
        // The content is unchanged, so the file was moved and not rewritten.
        assertEquals("old.txt", read(new File(root, "new.txt")));

        tap("new.txt");
        choose("删除");
        button(AlertDialog.BUTTON_NEGATIVE);
        shows("d1", "keep", "g.txt");

        longPress("d1");
        check("g.txt");
        main.findViewById(R.id.main_file_delete).performClick();
        button(AlertDialog.BUTTON_NEGATIVE);
        shows("keep");
        assertFalse(new File(root, "d1").exists());
        // Hidden checkboxes and a visible main group show that select mode closed after the
        // delete.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.file_item_check).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_file_mgroup).getVisibility());

        main.findViewById(R.id.main_create_folder).performClick();
        AlertDialog dialog = latest();
        edit = dialog.findViewById(R.id.edp_edit_pwd);
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("名称不能为空！", edit.getHint().toString());
        edit.setText("keep");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("目标文件夹已存在，不能重复创建！", edit.getHint().toString());
        // An existing name clears the field and moves the message into its hint, keeping the
        // dialog open.
        assertEquals("", edit.getText().toString());
        assertTrue(dialog.isShowing());
        edit.setText("made");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        shows("keep", "made");
    }

    /** A selection copied (folders recursively) and cut into other folders; cancel drops the paste bar. */
    @Test
    public void copiesCutsAndPastes() throws Exception {
        make(root, "dst/", "dst2/", "one.txt", "tree/deep/g.txt");
        openRoot();
        longPress("one.txt");
        check("tree");
        main.findViewById(R.id.main_file_copy).performClick();
        // Copy shows the paste bar, which stays up while the test moves into dst.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_file_cgroup).getVisibility());
        tap("dst");
        shows();
        main.findViewById(R.id.main_file_paste).performClick();
        shows("tree", "one.txt");
        assertEquals("tree/deep/g.txt", read(new File(root, "dst/tree/deep/g.txt")));
        // Copy leaves every source in place, including the nested file.
        assertTrue(new File(root, "one.txt").exists() && new File(root, "tree/deep/g.txt").exists());
        // After the paste, the paste bar gives way to the main group.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_file_mgroup).getVisibility());

        main.onBackPressed();
        shows("dst", "dst2", "tree", "one.txt");
        longPress("one.txt");
        main.findViewById(R.id.main_file_cut).performClick();
        tap("dst2");
        shows();
        main.findViewById(R.id.main_file_paste).performClick();
        shows("one.txt");
        // Cut removes the source once it is pasted into dst2.
        assertFalse(new File(root, "one.txt").exists());

        main.onBackPressed();
        shows("dst", "dst2", "tree");
        longPress("tree");
        main.findViewById(R.id.main_file_copy).performClick();
        main.findViewById(R.id.main_file_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.main_file_cgroup).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_file_mgroup).getVisibility());
    }

    /** StorageListAdapter's selection map: the long-pressed row checked, taps toggle, back clears it all; a longer folder opens in select mode. */
    @Test
    public void selectionFollowsCheckboxes() throws Exception {
        // The five files in more exist only so that folder has contents to show when it is opened
        // in select mode at the end.
        make(root, "a.txt", "b.txt", "c.txt", "more/1", "more/2", "more/3", "more/4", "more/5");
        openRoot();
        longPress("b.txt");
        // The folder more lists first, so b.txt is row 2 of four.
        assertEquals(Arrays.asList(false, false, true, false), checks());
        check("c.txt");
        check("b.txt");
        // Checking c.txt and then unchecking b.txt leaves only c.txt checked.
        assertEquals(Arrays.asList(false, false, false, true), checks());
        // fileSelect holds exactly the checked files, as File objects under the root.
        assertEquals(Arrays.asList(new File(root, "c.txt")), browser.fileSelect);
        main.onBackPressed();
        AppHost.runUntil(() -> false, 50);
        // Back leaves select mode: the checkboxes are hidden and the selection is emptied.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.file_item_check).getVisibility());
        assertTrue(browser.fileSelect.isEmpty());
        longPress("a.txt");
        assertEquals(Arrays.asList(false, true, false, false), checks());
        tap("more");
        shows("1", "2", "3", "4", "5");
    }

    /** Open, play, install and share start other apps with FileProvider content URIs. */
    @Test
    public void handsFilesToOtherApps() throws Exception {
        make(root, "app.apk", "doc.txt", "song.mp3");
        openRoot();
        tap("doc.txt");
        choose("查看");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The viewer needs the read grant to open the provider's content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("doc.txt", providedName(intent.getData()));
        tap("song.mp3");
        choose("播放");
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals("audio/*", intent.getType());
        assertEquals("song.mp3", providedName(intent.getData()));
        tap("app.apk");
        choose("安装");
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("app.apk", providedName(intent.getData()));
        tap("doc.txt");
        choose("分享");
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("doc.txt", providedName(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    /** A content URI of the app's FileProvider; the provider names the file it stands for. */
    private String providedName(Uri uri) {
        // Queried with a null projection, column 0 gives the file name and column 1 its size. The
        // size is checked against the file of that name directly under the root, which holds for
        // the files this test makes.
        assertEquals("content", uri.getScheme());
        assertEquals("com.peltevex.unzip.fileprovider", uri.getAuthority());
        try (Cursor cursor = main.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(new File(root, cursor.getString(0)).length(), cursor.getLong(1));
            return cursor.getString(0);
        }
    }

    private void openRoot() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening by path skips the home screen and goes straight to the root folder.
        main.toFragment(root.getPath());
        attach();
        // Waits up to 20 seconds for the adapter and for a laid-out row for every entry, so tap
        // and getChildAt can find their rows.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount(), 20000));
    }

    private void attach() {
        // Scans all fragments, keeping the last FileListFragment found.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileListFragment) {
                browser = (FileListFragment) fragment;
            }
        }
        list = main.findViewById(R.id.ffl_list);
    }

    /** Waits until the list shows these names, in order, with their rows laid out. */
    private void shows(String... names) {
        List<String> want = Arrays.asList(names);
        // On timeout the message shows the names actually listed; requiring the child count as
        // well ensures icons and checks can read each row's view.
        assertTrue("showing " + names(), AppHost.runUntil(() -> names().equals(want) && list.getChildCount() == want.size(), 20000));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A missing adapter counts as an empty listing instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((FileInfo) adapter.getItem(i)).getFileName());
        }
        return names;
    }

    private List<Integer> icons() {
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.file_item_icon);
            // The Robolectric shadow records the resource id each drawable was created from, which
            // is what the assertions compare.
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return icons;
    }

    private List<Boolean> checks() {
        // The short wait lets the checkbox changes draw before they are read.
        AppHost.runUntil(() -> false, 50);
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.CheckBox box = list.getChildAt(i).findViewById(R.id.file_item_check);
            // Every row's box must be visible, which shows that select mode is on.
            assertEquals(View.VISIBLE, box.getVisibility());
            checks.add(box.isChecked());
        }
        return checks;
    }

    private void tap(String name) {
        // Row positions come from the adapter's order and are also passed as the row id.
        int position = names().indexOf(name);
        list.performItemClick(list.getChildAt(position), position, position);
        AppHost.runUntil(() -> false, 20);
    }

    private void longPress(String name) {
        int position = names().indexOf(name);
        // The long-click listener is called directly with the row's view, position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        AppHost.runUntil(() -> false, 20);
    }

    private void check(String name) {
        list.getChildAt(names().indexOf(name)).findViewById(R.id.file_item_check).performClick();
        AppHost.runUntil(() -> false, 20);
    }

    private void crumb(int position) {
        RecyclerView crumbs = main.findViewById(R.id.ffl_recycler);
        // Scrolling first gets the card's view holder bound; the wait below polls for it before
        // the click.
        crumbs.scrollToPosition(position);
        assertTrue(AppHost.runUntil(() -> crumbs.findViewHolderForAdapterPosition(position) != null, 2000));
        crumbs.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private List<String> menu() {
        List<String> items = new ArrayList<>();
        ListView view = latest().getListView();
        // Items are turned into strings so they can be compared with the expected labels.
        for (int i = 0; i < view.getCount(); i++) {
            items.add(String.valueOf(view.getItemAtPosition(i)));
        }
        return items;
    }

    private void choose(String item) {
        int position = menu().indexOf(item);
        if (position < 0) {
            // The failure message includes the actual menu, which makes a missing or renamed label
            // easy to spot.
            fail(item + " not in " + menu());
        }
        latest().getListView().performItemClick(null, position, position);
        AppHost.runUntil(() -> false, 20);
    }

    private void button(int which) {
        latest().getButton(which).performClick();
        AppHost.runUntil(() -> false, 20);
    }

    /** Waits for the password prompt and returns its input. */
    private EditText prompt() {
        // Polls for up to 20 seconds until the latest dialog is showing and contains the password
        // field, since the prompt appears only after the archive is checked.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edp_edit_pwd) != null, 20000));
        return latest().findViewById(R.id.edp_edit_pwd);
    }

    /** Waits for the loading dialog's outcome text. */
    private String result() {
        assertTrue(AppHost.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Done once the latest dialog is a LoadingDialog whose text has changed from the
            // in-progress message to an outcome.
            return dialog instanceof LoadingDialog && !"正在处理，请稍候...".equals(text(dialog));
        }, 20000));
        return text(ShadowDialog.getLatestDialog());
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString();
    }
}
