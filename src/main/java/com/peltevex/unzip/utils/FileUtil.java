/*
 * Provides static file helpers in three groups: deleting, copying and moving files and folders on
 * disk; listing the folders inside an archive through sevenzipjbinding; and opening, installing or
 * sharing a file through an Intent. The folder helpers recurse. deleteAllFile stops at the first
 * entry it cannot delete, and copyFolder rebuilds the tree under toPath, copying each file through
 * copyfile. getArchiverFile maps the file extension to an ArchiveFormat, groups the archive items
 * under their folder paths, and returns one summary FileInfo per folder entry.
 */
package com.peltevex.unzip.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.bean.FileType;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.sevenzipjbinding.ArchiveFormat;
import net.sf.sevenzipjbinding.IArchiveOpenCallback;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;

public class FileUtil {
    // 删除文件
    public static boolean deleteFile(String filePath) {
        // Returns false for a missing path or for a directory; folders go through deleteAllFile.
        boolean isDelSuccess = false;
        File file = new File(filePath);
        if (file.exists() && file.isFile())
            isDelSuccess = file.delete();
        return isDelSuccess;
    }

    /**
     * Deletes children depth-first and then the folder itself. The first failure stops the walk
     * and returns false, and anything already deleted stays deleted. A path that is not an
     * existing directory returns false.
     */
    public static boolean deleteAllFile(String dirPath) {
        boolean isDelSuccess = false;
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // Starting at true lets an empty folder skip the loop and go straight to dir.delete().
            isDelSuccess = true;
            for (File file : files) {
                if (file.isFile()) {
                    isDelSuccess = deleteFile(file.getAbsolutePath());
                    if (!isDelSuccess)
                        break;
                } else if (file.isDirectory()) {
                    isDelSuccess = deleteAllFile(file.getAbsolutePath());
                    if (!isDelSuccess)
                        break;
                }
            }
            if (isDelSuccess) {
                isDelSuccess = dir.delete();
            }
        }
        return isDelSuccess;
    }

    /**
     * Copies with one FileChannel.transferFrom from position 0 for the source size, after
     * FileOutputStream has truncated any existing toFile. Exceptions are printed and swallowed, so
     * copyFolder gets no signal when a copy fails.
     */
    public static void copyfile(File fromFile, File toFile) {
        try {
            FileInputStream ins = new FileInputStream(fromFile);
            FileOutputStream outs = new FileOutputStream(toFile);
            FileChannel fromChannel = ins.getChannel();
            FileChannel toChannel = outs.getChannel();
            toChannel.transferFrom(fromChannel, 0, fromChannel.size());
            fromChannel.close();
            toChannel.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves by File.renameTo, whose boolean result is discarded here.
     */
    public static void cutFile(File fromFile, File toFile) {
        fromFile.renameTo(toFile);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, so a 2500-byte file takes writes of 1024,
     * 1024 and 452 bytes. Errors are printed, not thrown.
     */
    public static void copyfiles(File from, File to) {

        FileInputStream in = null;//获取输入流
        try {
            in = new FileInputStream(from);
            FileOutputStream out = new FileOutputStream(to);
            //定义一个缓冲区
            byte buff[] = new byte[1024];
            int len = 0;
            //循环读取数据,写入
            while ((len = in.read(buff)) > 0) {
                out.write(buff, 0, len);
            }
            in.close();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 递归实现 复制文件
    public static void copyFolder(String fromPath, String toPath) {
        File originFile = new File(fromPath);
        String[] files = originFile.list();//获取子文件列表
        File outFile = new File(toPath);//获取目标文件对象
        // mkdirs also creates any missing parent folders of toPath.
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        //复制文件夹
        for (String file : files) {
            //如果目标文件是文件夹则递归
            if (new File(fromPath + "/" + file).isDirectory()) {
                copyFolder(fromPath + "/" + file, toPath + "/" + file);
            }

            //如果目标文件是文件则复制
            if (new File(fromPath + "/" + file).isFile()) {
                copyfile(new File(fromPath + "/" + file), new File(toPath + "/" + file));
            }
        }
    }

    /**
     * 用SevenZip读取压缩包内的文件夹列表
     */

    public static ArrayList<FileInfo> getArchiverFile(File file, String strExt) {
        // 存储到listcontent
        ArrayList<FileInfo> listcontent = new ArrayList<FileInfo>();
        IInArchive inArchive = null;
        // Maps each folder path inside the archive to a list whose first element is the folder
        // itself, followed by the files filed under it.
        Map<String, ArrayList<FileInfo>> filedata = new HashMap<String, ArrayList<FileInfo>>();

        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            RandomAccessFileInStream istream = new RandomAccessFileInStream(raf);
            IArchiveOpenCallback icallback = new ArchiveOpenCallback();
            //打开目标文件
            inArchive = SevenZip.openInArchive(getArchiveFormat(strExt), istream,icallback);
            Log.i("ArhiverFile", "Archive format: " + inArchive.getArchiveFormat().getMethodName());
            // 获取存档中项目的数量
            int itemsCount = inArchive.getNumberOfItems();
            Log.i("ArhiverFile", "Items in archive: " + itemsCount);
            //步骤1  存入文件夹，以压缩包内目录的路径为key
            for (int j = 0; j < itemsCount; j++) {
                // IS_FOLDER reads "+" for a folder. A file is filed only if its folder's entry
                // came earlier in this loop; otherwise no key matches and the file is left out.
                if(inArchive.getStringProperty(j, PropID.IS_FOLDER).equals("+")){
                    //如果是文件夹，以其路径为key新建列表
                    try {
                        String tmpPath = inArchive.getStringProperty(j, PropID.PATH);
                        File filestmp = new File(tmpPath);
                        ArrayList<FileInfo> filestmplist = new ArrayList<FileInfo>();
                        filestmplist.add(new FileInfo(filestmp.getName(), filestmp.getPath(), true,FileType.fileunknown));
                        // A second folder entry with the same path replaces the earlier list,
                        // along with any files already filed under it.
                        filedata.put(inArchive.getStringProperty(j, PropID.PATH),filestmplist);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    //步骤2. 把文件放进所属文件夹的ArrayList：
                    //取路径中第一个/之前的部分（含/），与 key+/ 相同时加入该key的ArrayList
                    String fileTmpKey = inArchive.getStringProperty(j, PropID.PATH);
                    // Keeps the path up to and including the first "/", so "docs/a/b.txt" gives
                    // "docs/" and is filed under "docs", not "docs/a". A root file has no "/", so
                    // indexOf returns -1, the prefix is empty, and no folder matches.
                    fileTmpKey = fileTmpKey.substring(0,fileTmpKey.indexOf("/")+1);
                    try {
                        for(String key : filedata.keySet()){
                            if((key+"/").equals(fileTmpKey)){
                                //转换成有用的文件信息
                                String tmpPath = inArchive.getStringProperty(j, PropID.PATH);
                                File filestmp = new File(tmpPath);
                                ArrayList<FileInfo> filestmplist = filedata.get(key);
                                // Subfolders are never added to a parent's list, so only files
                                // count toward subCount; the archive flag comes from
                                // P7zipUtils.isArchive.
                                filestmplist.add(new FileInfo(filestmp.getName(), filestmp.getPath(), false, P7zipUtils.isArchive(filestmp)? FileType.filearchive :  FileType.fileunknown));
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.e("ArhiverFile", "Map size : " + filedata.size());
            ArrayList<FileInfo> firstList = filedata.get("1");
            if (firstList != null) {
                Log.e("ArhiverFile", "ArrayList size : " + firstList.size());
            }

            // Builds one entry per map key in HashMap order, so the returned order is unspecified.
            // The key serves as both name and path, so "docs" holding two files gives subCount 2
            // and folderFull.
            for (String key : filedata.keySet()) {
                Log.e("ArhiverFile", "Map : " + key);
                FileInfo tmp = new FileInfo();
                tmp.setFileName(key);
                tmp.setFilePath(key);
                tmp.setFileType( FileType.fileunknown );
                tmp.setFolder(true);
                // This overrides the fileunknown type set above; the folder's own entry, first in
                // its list, is not counted, so a folder with nothing else in it is empty.
                tmp.setFileType( FileType.folderEmpty);
                if(filedata.get(key).size() > 1){
                    tmp.setSubCount(filedata.get(key).size() - 1);
                    tmp.setFileType( FileType.folderFull);
                }
                listcontent.add(tmp);
            }
            inArchive.close();
            istream.close();
        } catch (Exception e) {
            // listcontent is filled only by the loop above, so a failure while opening or reading
            // items returns an empty list.
            Log.e("ArhiverFile", e.toString());
        }
        return listcontent;
    }

    private static class ArchiveOpenCallback implements IArchiveOpenCallback {
        @Override
        public void setTotal(Long aLong, Long aLong1) {
            Log.i("ArhiverFile", "Archive open, total work: " + aLong + " files, " + aLong1 + " bytes");
        }

        @Override
        public void setCompleted(Long aLong, Long aLong1) {
            Log.i("ArhiverFile", "Archive open, completed: " + aLong + " files, " + aLong1 + " bytes");
        }
    }



    private static ArchiveFormat getArchiveFormat(String fileName) {
        ArchiveFormat format;
        // A name with no dot makes lastIndexOf return -1, so the whole string is used and "zip"
        // maps to ZIP.
        String ext = fileName.substring(fileName.lastIndexOf(".")+1);
        Log.e("ArhiverFile", "Open file type : " + ext);
        switch (ext) {
            case "7z":
                format = ArchiveFormat.SEVEN_ZIP;
                break;
            case "tar":
                format = ArchiveFormat.TAR;
                break;
            case "zip":
                format = ArchiveFormat.ZIP;
                break;
            case "rar":
                // Null lets 7-Zip tell RAR from RAR5 itself.
                format = null;
                break;
            case "gz":
                format = ArchiveFormat.GZIP;
                break;
            case "wim":
                format = ArchiveFormat.WIM;
                break;

            // Other extensions also give null, which lets 7-Zip detect the format from the data.
            default:
                format = null;
                break;
        }
        return format;
    }

    //打开文件
    public static void openFile(Context context, File file, FileType type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider7.getUriForFile(context,file);
                // Types that getFileAction does not map, such as filearchive, get an empty MIME
                // type.
                intent.setDataAndType(contentUri, getFileAction(type));
            }catch (Exception e){
                // If the Uri cannot be built, the Intent still goes to startActivity, without data
                // or type.
                Log.d("fileutils", e.toString());
            }
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, getFileAction(type));
        }

        try {
            // A missing handler raises ActivityNotFoundException, which is caught here and shown
            // as a toast.
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context,"没有可供打开此文件类型的应用",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    //安装文件
    public static void installApk(Context context, File file) {
        // Uses the FileProvider Uri at every API level, with the package-archive MIME type.
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //给目标应用一个临时授权
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri contentUri = FileProvider7.getUriForFile(context,file);
        installIntent.setDataAndType(contentUri,
                "application/vnd.android.package-archive");
        // Unlike openFile, a missing handler here is not caught.
        context.startActivity(installIntent);

    }

    //分享文件
    public static void shareFile(Context context, File file) {
        // Sends the content Uri as EXTRA_STREAM through a chooser; the read grant lets the chosen
        // app open it.
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.addCategory(Intent.CATEGORY_DEFAULT);
        shareintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //给目标应用一个临时授权
        shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareintent.setType("*/*");//任意格式都可以
        Uri contentUri = FileProvider7.getUriForFile(context,file);
        shareintent.putExtra(Intent.EXTRA_STREAM, contentUri); // 分享文件
        context.startActivity(Intent.createChooser(shareintent, "将文件分享到"));
    }

    /**
     * Maps exactly eight FileType values to MIME types; any other value returns the empty string.
     */
    private static String getFileAction(FileType type) {
        String action = "";
        switch (type) {
            case fileppt:
                action = "application/vnd.ms-powerpoint";
                break;
            case fileexcel:
                action = "application/vnd.ms-excel";
                break;
            case fileimage:
                action = "image/*";
                break;
            case fileaudio:
                action = "audio/*";
                break;
            case filevideo:
                action = "video/*";
                break;
            case fileword:
                action = "application/msword";
                break;
            case filetxt:
                action = "text/plain";
                break;
            case filepdf:
                action = "application/pdf";
                break;
            default:
                break;
        }
        return action;
    }


}
