/*
 * Collects storage and media facts for the rest of the app. It measures each storage volume path
 * found through StorageManager. It also fills the shared lists held as static fields on MainApp
 * with FileInfo entries. getAllMedia fills them from a MediaStore query, while scanFile walks a
 * directory tree and sorts files by extension against MainApp's extension arrays. Both only
 * append, so the lists keep whatever earlier calls added.
 */
package com.peltevex.unzip.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;

import com.peltevex.unzip.MainApp;
import com.peltevex.unzip.R;
import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.bean.FileType;
import com.peltevex.unzip.bean.StorageInfoBaen;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Holds only static helpers; callers share results through MainApp's static lists rather than
 * through any instance.
 */
public class StorageUtil {

    /**
     * 获取存储卡信息
     * @param context 上下文
     * @return 返回信息
     */
    public static ArrayList<StorageInfoBaen> getStorageInfos(Context context) {
        // One entry is added per volume path, in the order getStoragePath returns them.
        ArrayList<StorageInfoBaen> list = new ArrayList<>();
        // getStoragePath returns no paths when reflection fails, so the list is then empty.
        String[] path = getStoragePath(context);
        for(String path_item : path) {
            // 根据每一项数据获取文件对象
            File file = new File(path_item);
            // 根据文件对象获取文件系统状态对象 用于获取实际大小
            StatFs status = new StatFs(file.getPath());
            // 获取一共有多少块有效数据块
            long totalBlocks = status.getBlockCountLong();
            // 获取每一块有效数据块大小
            long singleBlockSize = status.getBlockSizeLong();

            // 获取可用数据块
            long availableBlocks = status.getAvailableBlocksLong();
            // Multiplying longs keeps large volumes from overflowing; for example 250 available
            // blocks of 4096 bytes give 1,024,000 bytes.
            long availableBytes = availableBlocks * singleBlockSize;

            // Used space is total bytes minus available bytes, passed both as a Formatter display
            // string and as raw longs. With 1000 blocks of 4096 bytes and 250 available, used is
            // 4,096,000 - 1,024,000 = 3,072,000 bytes. Because available counts only blocks apps
            // may use, any reserved blocks land in the used figure.
            list.add(new StorageInfoBaen(path_item
                    , Formatter.formatFileSize(context, singleBlockSize * totalBlocks - availableBytes)
                    , Formatter.formatFileSize(context, availableBytes)
                    , singleBlockSize*totalBlocks - availableBytes
                    , availableBytes
                    , R.color.color_afa8ec
                    , R.color.color_32d3eb));
        }
        return list;
    }

    /**
     * 利用反射获取存储卡的路径
     * @param context 上下文
     * @return 返回路径，失败时为空数组
     */
    private static String[] getStoragePath(Context context) {
        //获取到手机的存储卡
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // getVolumePaths is not a public StorageManager method, so it is found by name at run
        // time; any reflection failure is logged and turns into an empty array.
        try {
            // 利用反射获取方法 getVolumePaths 返回一个字符串数组
            Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
            // 调用这个方法 并获取这个方法的返回值
            String[] paths = (String[]) getVolumePaths.invoke(storageManager);
            return paths;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    /**
     * 查询媒体库，将结果按类型加入对应的集合
     * @param context 上下文
     * @param url Uri 指定
     * @param data URI 返回的字段
     */
    public static void getAllMedia(Context context, Uri url, String data) {
        ContentResolver contentResolver = context.getContentResolver();
        //根据传递过来的url，返回对应的cursor ;
        Cursor cursor = contentResolver.query(url, null, null, null, null);
        //遍历cursor，获得文件的绝对路径，并且添加到对应的集合中；
        while (cursor.moveToNext()) {
            //获取文件在SD卡中的绝对路径
            File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(data)));
            FileInfo item=new FileInfo();
            item.setFileName(file.getName());
            item.setFilePath(file.getPath());
            item.setFolder(false);
            // File.length gives 0 when the path no longer exists on disk, so rows for missing
            // files still produce entries.
            item.setFileLength(file.length());
            // The target list and FileType are chosen by which MediaStore external content
            // constant was passed as url; for any other Uri the item is built but added nowhere.
            if(url==MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) {
                item.setFileType(FileType.fileaudio);
                MainApp.MusicInfo.add(item);
            }else if(url== MediaStore.Images.Media.EXTERNAL_CONTENT_URI){
                item.setFileType(FileType.fileimage);
                MainApp.ImageInfo.add(item);
            }else if(url== MediaStore.Video.Media.EXTERNAL_CONTENT_URI){
                item.setFileType(FileType.filevideo);
                MainApp.VideoInfo.add(item);
            }
        }
        // The cursor is closed only after every row has been read.
        cursor.close();
    }

    /**
     * Recurses depth first into subdirectories and appends each file whose extension matches the
     * category named by tag. The try covers one directory's listing, so a failure in a subfolder
     * is logged and ends only that subfolder's call while the parent goes on. One such failure is
     * listFiles returning null for an unreadable folder.
     */
    public static void scanFile(File file,String tag){
        try {
            //遍历该目录的文件列表
            for (File f : file.listFiles()) {
                //判断是否为文件夹
                if (f.isDirectory()) {
                    scanFile(f,tag);
                } else {
                    //文件，按扩展名归类
                    String fileName = f.getName();
                    // The extension is the text after the last dot: "song.mp3" gives "mp3" and
                    // "a.tar.gz" gives "gz". With no dot, lastIndexOf is -1, so the whole name
                    // such as "README" is compared. equals is case sensitive, so "MP3" matches
                    // only if listed in that form.
                    String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
                    FileInfo item=new FileInfo();
                    item.setFileName(f.getName());
                    item.setFilePath(f.getPath());
                    item.setFolder(false);
                    item.setFileLength(f.length());
                    // Tag values other than the six cases fall to default, where the built item is
                    // discarded.
                    switch(tag){
                        case "audio":
                            for (String musicType : MainApp.audioFile) {
                                if (musicType.equals(fileType)) {
                                    Log.e("Scan file","Find the audio file");
                                    item.setFileType(FileType.fileaudio);
                                    MainApp.MusicInfo.add(item);
                                }
                            }
                            break;
                        case "image":
                            for (String picType : MainApp.imageFile) {
                                if (picType.equals(fileType)) {
                                    item.setFileType(FileType.fileimage);
                                    MainApp.ImageInfo.add(item);
                                }
                            }
                            break;
                        case "video":
                            for (String videoType : MainApp.videoFile) {
                                if (videoType.equals(fileType)) {
                                    item.setFileType(FileType.filevideo);
                                    MainApp.VideoInfo.add(item);
                                }
                            }
                            break;
                        // Five extension arrays all feed DocumentInfo, and entries are told apart
                        // only by the FileType each loop sets.
                        case "document":
                            for (String wordType : MainApp.wordFile) {
                                if (wordType.equals(fileType)) {
                                    item.setFileType(FileType.fileword);
                                    MainApp.DocumentInfo.add(item);
                                }
                            }
                            for (String excelType : MainApp.excelFile) {
                                if (excelType.equals(fileType)) {
                                    item.setFileType(FileType.fileexcel);
                                    MainApp.DocumentInfo.add(item);
                                }
                            }
                            for (String pptType : MainApp.pptFile) {
                                if (pptType.equals(fileType)) {
                                    item.setFileType(FileType.fileppt);
                                    MainApp.DocumentInfo.add(item);
                                }
                            }
                            for (String pdfType : MainApp.pdfFile) {
                                if (pdfType.equals(fileType)) {
                                    item.setFileType(FileType.filepdf);
                                    MainApp.DocumentInfo.add(item);
                                }
                            }
                            for (String txtType : MainApp.txtFile) {
                                if (txtType.equals(fileType)) {
                                    item.setFileType(FileType.filetxt);
                                    MainApp.DocumentInfo.add(item);
                                }
                            }
                            break;
                        case "apk":
                            for (String apkType : MainApp.apkFile) {
                                if (apkType.equals(fileType)) {
                                    item.setFileType(FileType.fileapk);
                                    MainApp.ApkInfo.add(item);
                                }
                            }
                            break;
                        case "archive":
                            for (String archiveType : MainApp.archiveFile) {
                                if (archiveType.equals(fileType)) {
                                    item.setFileType(FileType.filearchive);
                                    MainApp.ArchiveInfo.add(item);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
