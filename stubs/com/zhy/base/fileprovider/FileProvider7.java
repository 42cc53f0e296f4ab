package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the FileProvider7 library: hands on to androidx FileProvider with the authority
 * that the manifest declares (package name + ".fileprovider").
 */
public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        // This stub always returns a content URI, while FileProvider7 returns a file URI below
        // Android 7 (API 24).
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
