/*
 * Calls ArhiverUtil's static methods directly on files in a TemporaryFolder, asserting their int
 * results and checking what ends up on disk or inside the archives with FileTree.sevenZip. The
 * tests cover input refused before 7z runs, extraction of a dotless archive name, and every format
 * the create dialog offers.
 */
package com.peltevex.unzip.utils;

import static com.peltevex.unzip.utils.FileTree.make;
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

@RunWith(RobolectricTestRunner.class)
public class ArhiverUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A single quote in any argument is refused with 7 (command-line error) before 7z runs: nothing is written. */
    @Test
    public void refusesQuotes() throws Exception {
        File dir = tmp.getRoot();
        make(dir, "a.txt", "b.txt", "it's.txt");
        // The archive is made with 7z itself, so the extraction, password check and add calls
        // below have a real archive whose only flaw is the quote in its name.
        sevenZip(dir, "a", "it's.zip", "a.txt");
        // Arguments in order: source, target path without extension, type, level, method and
        // password; here the quote is in the source.
        assertEquals(7, ArhiverUtil.onCompressFile(dir + "/it's.txt", dir + "/out", "zip", "5", "Deflate", ""));
        assertEquals(7, ArhiverUtil.onCompressFile(dir + "/a.txt", dir + "/out", "7z", "5", "LZMA2", "pa'ss"));
        assertEquals(7, ArhiverUtil.onCompressFile(dir + "/a.txt", dir + "/o'ut", "tar", "5", "", ""));
        // The type is appended to the target name, so a run that was not refused would have
        // written out.zip, out.7z or o'ut.tar.
        assertFalse(new File(dir, "out.zip").exists() || new File(dir, "out.7z").exists() || new File(dir, "o'ut.tar").exists());

        String archive = dir + "/it's.zip";
        assertEquals(7, ArhiverUtil.onExtractFile(new FileInfo("it's.zip", archive, false, FileType.filearchive), "", false));
        assertFalse(new File(dir, "it's").exists());
        assertEquals(7, ArhiverUtil.checkArchiverPwd(archive, ""));
        assertEquals(7, ArhiverUtil.extractAdditionCmd(archive, dir + "/b.txt"));
        // The listing shows that the add step left the archive without b.txt.
        assertFalse(sevenZip(dir, "l", "it's.zip").contains("b.txt"));
    }

    /** An archive whose name has no dot extracts beside itself. */
    @Test
    public void extractsArchiveNamedWithoutDot() throws Exception {
        File dir = tmp.getRoot();
        make(dir, "src/a.txt");
        sevenZip(new File(dir, "src"), "a", "../arc.zip", "a.txt");
        // Renaming removes the extension, so the archive's name has no dot at all.
        assertTrue(new File(dir, "arc.zip").renameTo(new File(dir, "arc")));
        assertEquals(0, ArhiverUtil.onExtractFile(new FileInfo("arc", dir + "/arc", false, FileType.filearchive), "", true));
        // a.txt lands directly in dir, beside the archive.
        assertTrue(new File(dir, "a.txt").exists());
    }

    /** Every format the create dialog offers gives an archive that 7z reads back. */
    @Test
    public void compressesEveryFormat() throws Exception {
        File dir = tmp.getRoot();
        make(dir, "a.txt");
        for (String type : new String[]{"zip", "7z", "tar", "wim", "xz", "bzip2", "gzip"}) {
            // zip is paired with Deflate, and every other type is given LZMA2.
            String method = type.equals("zip") ? "Deflate" : "LZMA2";
            assertEquals(type, 0, ArhiverUtil.onCompressFile(dir + "/a.txt", dir + "/out", type, "5", method, ""));
            // Each output is named out.<type>, and 7z's test command prints "Everything is Ok"
            // only when the archive reads back without errors.
            assertTrue(type, sevenZip(dir, "t", "out." + type).contains("Everything is Ok"));
        }
    }
}
