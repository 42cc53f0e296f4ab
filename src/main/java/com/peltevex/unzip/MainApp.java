package com.peltevex.unzip;

import android.app.Application;

import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.privacyview.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application class: holds the channel name and the shared file lists that StorageUtil fills and
 * the category fragments read.
 */
public class MainApp extends Application {
    /**
     * Channel name from the manifest's CHANNEL_NAME meta-data, passed on by SplashActivity.
     */
    public static String INITCHANNEL;

    // 按类型扫描得到的文件
    // Synchronized lists: a scan thread fills each one while the UI thread copies and removes.
    public static List<FileInfo> MusicInfo = Collections.synchronizedList(new ArrayList<>());
    public static List<FileInfo> ImageInfo = Collections.synchronizedList(new ArrayList<>());
    public static List<FileInfo> VideoInfo = Collections.synchronizedList(new ArrayList<>());
    public static List<FileInfo> DocumentInfo = Collections.synchronizedList(new ArrayList<>());
    public static List<FileInfo> ApkInfo = Collections.synchronizedList(new ArrayList<>());
    public static List<FileInfo> ArchiveInfo = Collections.synchronizedList(new ArrayList<>());

    // 各类型的扩展名（小写，不含点）
    public static String[] audioFile = {"mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma", "ape", "mid"};
    public static String[] imageFile = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    public static String[] videoFile = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "m4v", "webm", "mpg", "mpeg", "ts"};
    public static String[] wordFile = {"doc", "docx"};
    public static String[] excelFile = {"xls", "xlsx"};
    public static String[] pptFile = {"ppt", "pptx"};
    public static String[] pdfFile = {"pdf"};
    public static String[] txtFile = {"txt"};
    public static String[] apkFile = {"apk"};
    /**
     * What 7z opens, plus "gzip" and "bzip2", which ArhiverUtil uses as the extension of the
     * archives it writes.
     */
    public static String[] archiveFile = {"zip", "7z", "rar", "tar", "gz", "tgz", "xz", "bz2", "wim",
            "gzip", "bzip2", "lzma", "cab", "iso", "arj"};

    @Override
    public void onCreate() {
        super.onCreate();
        // Read in onCreate, before any activity is created, so INITCHANNEL is set by the time
        // activities use it.
        INITCHANNEL = AppUtil.getMetaDataFromApp(this);
    }
}
