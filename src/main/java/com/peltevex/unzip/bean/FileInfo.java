/*
 * Plain data holder for one file list row, with no checks on its values. P7zipUtils creates rows
 * with the four-argument constructor and then fills in the count or the length, and MainApp keeps
 * lists of them.
 */
package com.peltevex.unzip.bean;

/**
 * One entry of a file list: name, path, folder flag and type, plus the entry count for folders
 * and the byte length for files.
 */
public class FileInfo {
    String fileName;
    String filePath;
    boolean folder;
    FileType fileType;
    /**
     * Set only for folders, to their number of entries; it stays 0 for files and for folders whose
     * contents cannot be listed.
     */
    int subCount;
    /**
     * Set only for files; it stays 0 for folders.
     */
    long fileLength;

    /**
     * Leaves the strings and the type null, the flag false and both numbers 0 until the setters
     * run.
     */
    public FileInfo() {
    }

    public FileInfo(String fileName, String filePath, boolean folder, FileType fileType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.folder = folder;
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
