/*
 * Exercises FileUtil on real files in a fresh temporary folder. One test packs a built tree with
 * the 7z command line and reads back its summary; the other copies a tree and then deletes the
 * source. Each file's text is its own relative path, as FileTree.make writes it, so copied
 * contents can be checked exactly.
 */
package com.peltevex.unzip.utils;

import static com.peltevex.unzip.utils.FileTree.make;
import static com.peltevex.unzip.utils.FileTree.read;
import static com.peltevex.unzip.utils.FileTree.sevenZip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.bean.FileType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An archive summed up through 7-Zip-JBinding as its top folders with their entry counts; an empty folder is empty. */
    @Test
    public void summarisesArchiveFolders() throws Exception {
        File dir = tmp.getRoot();
        make(dir, "a/1.txt", "a/2.txt", "b/", "top.txt");
        // Runs "7z a x.7z a b top.txt" inside dir so entries keep relative names; the printed
        // output and the exit status are ignored.
        sevenZip(dir, "a", "x.7z", "a", "b", "top.txt");
        ArrayList<FileInfo> summary = FileUtil.getArchiverFile(new File(dir, "x.7z"), "x.7z");
        // The summary's order is not asserted, so it is sorted by name before indexing.
        summary.sort(Comparator.comparing(FileInfo::getFileName));
        // Three top items were packed but only two are expected, so top.txt, a plain file, is not
        // in the summary.
        assertEquals(2, summary.size());
        assertEquals("a", summary.get(0).getFileName());
        assertEquals("b", summary.get(1).getFileName());
        assertEquals(2, summary.get(0).getSubCount());
        assertEquals(0, summary.get(1).getSubCount());
        assertEquals(FileType.folderFull, summary.get(0).getFileType());
        assertEquals(FileType.folderEmpty, summary.get(1).getFileType());
        assertTrue(summary.get(0).isFolder() && summary.get(1).isFolder());
    }

    /** copyFolder copies nested folders, empty ones too; deleteAllFile removes a whole tree; each delete refuses the other kind. */
    @Test
    public void copiesAndDeletesTrees() throws Exception {
        File dir = tmp.getRoot();
        make(dir, "src/a.txt", "src/sub/b.txt", "src/sub/empty/");
        File src = new File(dir, "src");
        FileUtil.copyFolder(src.getPath(), dir + "/out/copy");
        assertEquals("src/a.txt", read(new File(dir, "out/copy/a.txt")));
        assertEquals("src/sub/b.txt", read(new File(dir, "out/copy/sub/b.txt")));
        assertTrue(new File(dir, "out/copy/sub/empty").isDirectory());

        // Each call gets the wrong kind, a folder to deleteFile and a file to deleteAllFile, and
        // must return false and leave it in place.
        assertFalse(FileUtil.deleteFile(src.getPath()));
        assertFalse(FileUtil.deleteAllFile(src + "/a.txt"));
        assertTrue(new File(src, "a.txt").exists());
        assertTrue(FileUtil.deleteAllFile(src.getPath()));
        assertFalse(src.exists());
        assertTrue(new File(dir, "out/copy/sub/b.txt").exists());
    }
}
