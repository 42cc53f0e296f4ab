/*
 * Checks how files under a temporary folder are found and typed. First StorageUtil.scanFile fills
 * MainApp's shared static lists, then P7zipUtils.getInfoListFromPath lists one folder.
 * FileTree.make writes each file's relative path as its text, so the file lengths in the
 * assertions are path lengths.
 */
package com.peltevex.unzip.utils;

import static com.peltevex.unzip.utils.FileTree.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltevex.unzip.MainApp;
import com.peltevex.unzip.bean.FileInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** How files are typed by extension: StorageUtil.scanFile for the category lists, P7zipUtils for the browser. */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** scanFile walks sub-folders and adds each file of the tag's types, typed, to that tag's MainApp list only. */
    @Test
    public void scanFileTypesIntoLists() throws Exception {
        List<List<FileInfo>> lists = java.util.Arrays.asList(MainApp.MusicInfo, MainApp.ImageInfo, MainApp.VideoInfo,
                MainApp.DocumentInfo, MainApp.ApkInfo, MainApp.ArchiveInfo);
        // MainApp's lists are static and outlive a test, so they are emptied before scanning and
        // again at the end.
        lists.forEach(List::clear);
        File dir = tmp.getRoot();
        make(dir, "m.mp3", "sub/p.png", "sub/deep/v.mp4", "w.docx", "x.xls", "s.ppt", "d.pdf", "t.txt", "i.apk", "r.zip", "noext");
        // Every tag is scanned over the same tree, and the assertions then expect each file only
        // in its own tag's list. Neither "other" nor the extensionless "noext" should appear in
        // any list.
        for (String tag : new String[]{"audio", "image", "video", "document", "apk", "archive", "other"}) {
            StorageUtil.scanFile(dir, tag);
        }
        // A folder that does not exist must be scanned without throwing and must add nothing.
        StorageUtil.scanFile(new File(dir, "missing"), "audio");
        assertEquals("{m.mp3=fileaudio}", typed(MainApp.MusicInfo));
        assertEquals("{p.png=fileimage}", typed(MainApp.ImageInfo));
        assertEquals("{v.mp4=filevideo}", typed(MainApp.VideoInfo));
        assertEquals("{d.pdf=filepdf, s.ppt=fileppt, t.txt=filetxt, w.docx=fileword, x.xls=fileexcel}", typed(MainApp.DocumentInfo));
        assertEquals("{i.apk=fileapk}", typed(MainApp.ApkInfo));
        assertEquals("{r.zip=filearchive}", typed(MainApp.ArchiveInfo));
        FileInfo video = MainApp.VideoInfo.get(0);
        assertEquals(dir + "/sub/deep/v.mp4", video.getFilePath());
        // The length is that of the text "sub/deep/v.mp4", which is 14 characters.
        assertEquals(14, video.getFileLength());
        assertFalse(video.isFolder());
        lists.forEach(List::clear);
    }

    /** getInfoListFromPath: folders first, then files, each by name ignoring case; folder counts, file sizes and types. */
    @Test
    public void listsFolderTypedAndOrdered() throws Exception {
        File dir = tmp.getRoot();
        make(dir, "Zeta/x", "alpha/", "b.zip", "A.mp3", "c.apk", "d", "e.pdf");
        ArrayList<FileInfo> infos = P7zipUtils.getInfoListFromPath(dir.getPath());
        List<String> rows = new ArrayList<>();
        for (FileInfo info : infos) {
            rows.add(info.getFileName() + " " + info.getFileType() + " " + (info.isFolder() ? info.getSubCount() : info.getFileLength()));
        }
        // Ignoring case puts "alpha" before "Zeta", which plain string order would reverse. Folder
        // counts are 0 and 1, and each file's size is its name length, such as 5 for "A.mp3".
        assertEquals(java.util.Arrays.asList("alpha folderEmpty 0", "Zeta folderFull 1", "A.mp3 fileaudio 5",
                "b.zip filearchive 5", "c.apk fileapk 5", "d fileunknown 1", "e.pdf filepdf 5"), rows);
        assertEquals(dir + "/Zeta", infos.get(1).getFilePath());
        // A missing path gives an empty list rather than an exception.
        assertTrue(P7zipUtils.getInfoListFromPath(dir + "/missing").isEmpty());
    }

    private static String typed(List<FileInfo> list) {
        TreeMap<String, String> map = new TreeMap<>();
        // Putting each name into a TreeMap sorts the result, and the assertion fails if a list
        // holds the same name twice.
        for (FileInfo info : list) {
            assertTrue(map.put(info.getFileName(), String.valueOf(info.getFileType())) == null);
        }
        return map.toString();
    }
}
