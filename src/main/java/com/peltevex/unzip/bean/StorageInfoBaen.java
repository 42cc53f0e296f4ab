/*
 * Holds one storage volume's name together with its used and available space, each kept both as a
 * display string and as a raw long, plus one color int for each of the two parts. All fields are
 * package-private and mutable through setters, and nothing ties a string to its long.
 */
package com.peltevex.unzip.bean;

public class StorageInfoBaen {
    String volumeName;
    String usedSizeStr;
    String availableSizeStr;
    long usedSize;
    long availableSize;
    int usedColor;
    int availableColor;

    /**
     * Stores all seven values exactly as given. The strings are not computed from usedSize or
     * availableSize, and no total or ratio is derived here, so callers must keep each string and
     * its long in step and work out any percentage themselves.
     */
    public StorageInfoBaen(String volumeName, String usedSizeStr, String availableSizeStr, long usedSize, long availableSize, int usedColor, int availableColor) {
        this.volumeName = volumeName;
        this.usedSizeStr = usedSizeStr;
        this.availableSizeStr = availableSizeStr;
        this.usedSize = usedSize;
        this.availableSize = availableSize;
        this.usedColor = usedColor;
        this.availableColor = availableColor;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getUsedSizeStr() {
        return usedSizeStr;
    }

    public void setUsedSizeStr(String usedSizeStr) {
        this.usedSizeStr = usedSizeStr;
    }

    public String getAvailableSizeStr() {
        return availableSizeStr;
    }

    public void setAvailableSizeStr(String availableSizeStr) {
        this.availableSizeStr = availableSizeStr;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(long usedSize) {
        this.usedSize = usedSize;
    }

    public long getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

    public int getUsedColor() {
        return usedColor;
    }

    public void setUsedColor(int usedColor) {
        this.usedColor = usedColor;
    }

    public int getAvailableColor() {
        return availableColor;
    }

    public void setAvailableColor(int availableColor) {
        this.availableColor = availableColor;
    }
}
