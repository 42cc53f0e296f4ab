/*
 * Builds 7-Zip command lines as strings, runs them through P7ZipApi.executeCommand and returns its
 * exit code. It covers compressing to zip, 7z or another -t type, extracting, testing a password
 * and adding an item to an archive. Each caller-supplied argument is wrapped in single quotes, so
 * each public method first returns CMD_LINE_ERROR, without running anything, when any argument
 * contains a quote.
 */
package com.peltevex.unzip.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hzy.libp7zip.P7ZipApi;
import com.peltevex.unzip.bean.FileInfo;

public class ArhiverUtil {

    /**
     * 7z 命令行错误返回码
     */
    private static final int CMD_LINE_ERROR = 7;

    /**
     * 参数中含单引号时无法作为一个完整的命令行参数传入
     */
    private static boolean hasQuote(String... args) {
        // Null arguments are skipped, so hasQuote(path, null) checks only path; one quote in any
        // argument is enough to return true.
        for (String arg : args) {
            if (arg != null && arg.indexOf('\'') >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按格式压缩文件
     */
    public static int onCompressFile(String compressFilePath, String outPutPath, String Type , String level, String encrypt, String Password) {
        int resultcode = 2;
        String cmd;
        Log.e("Select archive file type",Type);
        if (hasQuote(compressFilePath, outPutPath, Type, level, encrypt, Password)) {
            return CMD_LINE_ERROR;
        }
        // Every branch appends "." plus the type, so outPutPath "/sd/out" with Type "7z" becomes
        // "/sd/out.7z". Only zip and 7z receive level, method and password; any other type, such
        // as "tar", is run with just -t, destination and source.
        switch (Type) {
            case "zip":
                outPutPath = outPutPath + "." + Type;
                cmd = getCompressZipCmd(compressFilePath, outPutPath,level,encrypt,Password);
                resultcode = P7ZipApi.executeCommand(cmd);
                break;
            case "7z":
                outPutPath = outPutPath + "." + Type;
                cmd = getCompress7zCmd(compressFilePath, outPutPath,level,encrypt,Password);
                resultcode = P7ZipApi.executeCommand(cmd);
                break;
            default:
                outPutPath = outPutPath + "." + Type;
                cmd = getCompressCmd(compressFilePath, outPutPath,Type);
                resultcode = P7ZipApi.executeCommand(cmd);
                break;
        }
        return resultcode;
    }

    /**
     * 解压文件
     */
    public static int onExtractFile(FileInfo fileInfo, String strPwd, boolean isUnArchiverDir) {
        // e.g. "/sd/a.zip" gives directory "/sd" and output folder "/sd/a"; a path without "/"
        // makes substring throw, and a name without a dot is used whole.
        String strCurrentDir =  fileInfo.getFilePath().substring(0, fileInfo.getFilePath().lastIndexOf("/"));
        String strOutputDir = fileInfo.getFileName();
        if (strOutputDir.lastIndexOf(".") >= 0) {
            strOutputDir = strOutputDir.substring(0, strOutputDir.lastIndexOf("."));
        }
        // isUnArchiverDir true extracts beside the archive instead of into a folder named after it.
        strOutputDir = isUnArchiverDir ? strCurrentDir : strCurrentDir + "/" + strOutputDir;
        if (hasQuote(fileInfo.getFilePath(), strOutputDir, strPwd)) {
            return CMD_LINE_ERROR;
        }
        String cmd = getExtractCmd(fileInfo.getFilePath(), strOutputDir, strPwd);
        int resultcode = P7ZipApi.executeCommand(cmd);
        return resultcode;
    }


    private static String getExtractCmd(String strArchivePath, String outPutPath, String password) {
        String cmd;
        // -aoa overwrites existing files in the output folder without prompting. An empty or null
        // password leaves out -p entirely.
        if (TextUtils.isEmpty(password)) {
            cmd = String.format("7z x '%s' '-o%s' -aoa",strArchivePath, outPutPath);
        } else {
            cmd = String.format("7z x '-p%s' '%s' '-o%s' -aoa", password, strArchivePath, outPutPath);
        }
        return cmd;
    }

    private static String getCompressCmd(String sPath, String dPath, String cMethod) {
        String cmd;
        // -t takes the type exactly as given, and the archive path comes before the source path.
        cmd = String.format("7z a '-t%s' '%s' '%s'", cMethod, dPath, sPath);
        return cmd;
    }

    /**
     * 压缩为zip：-mx 压缩等级，-mm 压缩方法，有密码时加 -p密码
     */
    private static String getCompressZipCmd(String sPath, String dPath,String level,String encrypt,String Password) {
        String cmd;
        // -mx takes the level and -mm the method as given, so level "9" and method "Deflate" give
        // '-mx9' '-mm=Deflate'.
        if (TextUtils.isEmpty(Password)) {
            cmd = String.format("7z a -tzip '-mx%s' '-mm=%s' '%s' '%s'", level,encrypt,dPath, sPath);
        } else {
            cmd = String.format("7z a -tzip '-mx%s' '-mm=%s' '-p%s' '%s' '%s'", level,encrypt,Password, dPath, sPath);
        }
        return cmd;
    }


    private static String getCompress7zCmd(String sPath, String dPath,String level,String encrypt,String Password) {
        String cmd;
        // Same shape as the zip command, except that -m0 sets the method of the first coder, for
        // example '-m0=LZMA2'.
        if (TextUtils.isEmpty(Password)) {
            cmd = String.format("7z a -t7z '-mx%s' '-m0=%s' '%s' '%s'", level,encrypt, dPath, sPath);
        } else {
            cmd = String.format("7z a -t7z '-mx%s' '-m0=%s' '-p%s' '%s' '%s'", level,encrypt,Password, dPath, sPath);
        }
        return cmd;
    }

    /**
     * 检查压缩包密码是否正确，输入正确密码时返回码resultcode为0
     */
    public static int checkArchiverPwd(String strFilePath, String strPassword) {
        // 7z t tests the archive. The password is always passed, so an empty one goes in as a bare
        // '-p'.
        if (hasQuote(strFilePath, strPassword)) {
            return CMD_LINE_ERROR;
        }
        String cmd = String.format("7z t '-p%s' '%s'",strPassword, strFilePath);
        int resultcode = P7ZipApi.executeCommand(cmd);
        return resultcode;
    }

    /**
     * 添加文件到压缩包中
     */
    public static int extractAdditionCmd(String strFilePath, String dPath) {
        if (hasQuote(strFilePath, dPath)) {
            return CMD_LINE_ERROR;
        }
        // Runs 7z a with strFilePath as the archive and dPath as the item added to it.
        String cmd = String.format("7z a '%s' '%s'", strFilePath, dPath);
        int resultcode = P7ZipApi.executeCommand(cmd);
        return resultcode;
    }
}
