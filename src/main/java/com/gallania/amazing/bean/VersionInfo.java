package com.gallania.amazing.bean;

/**
 * The app's latest version: its code, what it brings, and where its package is.
 */
public class VersionInfo {

    /**
     * vid is an int code, not the version's name.
     */
    private int vid;
    private String content;
    private String url;

    public int getVid() {
        return vid;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
