package com.gallania.amazing.bean;

/**
 * The notice the server has for every user.
 */
public class GlobalcfgInfo {

    private String content;

    /**
     * This is null when the server sends no content.
     */
    public String getContent() {
        return content;
    }
}
