package com.peltevex.unzip.bean;

/**
 * Plain holder for one header list row; progress and prosize are stored as given, with no check
 * that one stays within the other.
 */
public class NavheadListBean {
    private long progress;
    private long prosize;
    private String title;
    private String percentage;
    private String capacity;

    /**
     * Both strings are stored as given and are not derived from progress or prosize, so callers
     * must keep them consistent.
     */
    public NavheadListBean(long progress, long prosize, String title, String percentage, String capacity) {
        this.progress = progress;
        this.prosize = prosize;
        this.title = title;
        this.percentage = percentage;
        this.capacity = capacity;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProsize() {
        return prosize;
    }

    public void setProsize(long prosize) {
        this.prosize = prosize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
