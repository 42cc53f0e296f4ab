/*
 * Enumerates the kinds a folder or file entry can be tagged with.
 */
package com.peltevex.unzip.bean;

public enum FileType {
    folderEmpty, folderFull, filearchive, fileaudio, fileimage, filevideo, fileword,
    fileexcel, fileppt, filepdf, filetxt, fileapk, fileurl, fileunknown
}
