package com.gallania.amazing.bean;

/**
 * A chat line: who said it (none for the room's own lines) and what.
 */
public class ChatInfo {

    private final String name;
    private final String msg;

    /**
     * A line is fixed once made; name is null for the room's own lines.
     */
    public ChatInfo(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
