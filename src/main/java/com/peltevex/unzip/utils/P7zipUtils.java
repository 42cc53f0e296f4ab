/*
 * Turns a folder path into a sorted list of FileInfo rows: folders get their entry count, and
 * files get their length and a FileType chosen by extension. getExtension feeds both getFileType
 * and isArchive, and contains looks the result up in MainApp's static arrays, so changing those
 * arrays changes what both report.
 */
package com.peltevex.unzip.utils;

import com.peltevex.unzip.MainApp;
import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.bean.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads folders into FileInfo lists and tells archives apart by extension; the extension is the
 * text after the last dot, matched as it stands against MainApp's lists, as StorageUtil does.
 */
public class P7zipUtils {

    /**
     * 读取文件夹内容：文件夹在前，再按名称排序
     */
    public static ArrayList<FileInfo> getInfoListFromPath(String path) {
        ArrayList<FileInfo> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        // listFiles gives null for a missing or unreadable folder, which lists as empty.
        if (files == null) {
            return list;
        }
        for (File file : files) {
            // The type starts as unknown and is always replaced below, by the folder's fill state
            // or by the extension.
            FileInfo item = new FileInfo(file.getName(), file.getPath(), file.isDirectory(), FileType.fileunknown);
            if (file.isDirectory()) {
                String[] sub = file.list();
                // A folder whose list comes back null counts as 0 entries and is typed as empty.
                int count = sub == null ? 0 : sub.length;
                item.setSubCount(count);
                item.setFileType(count > 0 ? FileType.folderFull : FileType.folderEmpty);
            } else {
                item.setFileLength(file.length());
                item.setFileType(getFileType(getExtension(file.getName())));
            }
            list.add(item);
        }
        // Example: "b.txt", folder "Z" and "a.zip" sort to Z, a.zip, b.txt, because folders come
        // first whatever their name.
        Collections.sort(list, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo o1, FileInfo o2) {
                if (o1.isFolder() != o2.isFolder()) {
                    return o1.isFolder() ? -1 : 1;
                }
                return o1.getFileName().compareToIgnoreCase(o2.getFileName());
            }
        });
        return list;
    }

    public static boolean isArchive(File file) {
        return contains(MainApp.archiveFile, getExtension(file.getName()));
    }

    // 无点时整个文件名即为扩展名
    private static String getExtension(String fileName) {
        // Examples: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia", and "Song.MP3" gives "MP3",
        // which no lowercase list holds, so it counts as unknown.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Lists are checked in this order and the first match wins, so an extension placed in two
     * lists takes the earlier type.
     */
    private static FileType getFileType(String ext) {
        if (contains(MainApp.audioFile, ext)) {
            return FileType.fileaudio;
        } else if (contains(MainApp.imageFile, ext)) {
            return FileType.fileimage;
        } else if (contains(MainApp.videoFile, ext)) {
            return FileType.filevideo;
        } else if (contains(MainApp.wordFile, ext)) {
            return FileType.fileword;
        } else if (contains(MainApp.excelFile, ext)) {
            return FileType.fileexcel;
        } else if (contains(MainApp.pptFile, ext)) {
            return FileType.fileppt;
        } else if (contains(MainApp.pdfFile, ext)) {
            return FileType.filepdf;
        } else if (contains(MainApp.txtFile, ext)) {
            return FileType.filetxt;
        } else if (contains(MainApp.apkFile, ext)) {
            return FileType.fileapk;
        } else if (contains(MainApp.archiveFile, ext)) {
            return FileType.filearchive;
        }
        return FileType.fileunknown;
    }

    /**
     * Linear scan using exact, case-sensitive equals.
     */
    private static boolean contains(String[] types, String ext) {
        for (String type : types) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
