package com.peltevex.unzip.bean;

/**
 * Plain holder for one header list row; progres and prosize are stored as given, with no check
 * that one stays within the other.
 */
public class NavheadListBean {
    private long progres;
    private long prosize;
    private String title;
    private String percentage;
    private String capacity;

    /**
     * Both strings are stored as given and are not derived from progres or prosize, so callers
     * must keep them consistent.
     */
    public NavheadListBean(long progres, long prosize, String title, String percentage, String capacity) {
        this.progres = progres;
        this.prosize = prosize;
        this.title = title;
        this.percentage = percentage;
        this.capacity = capacity;
    }

    public long getProgres() {
        return progres;
    }

    public void setProgres(long progres) {
        this.progres = progres;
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
