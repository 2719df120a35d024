package com.gallania.amazing.bean;

/**
 * A machine: its name, the price of a play, and whether someone plays it (mstatus 1) or it is
 * free (0).
 */
public class RoomInfo {

    private String name;
    private int mprice;
    private int mstatus;

    public String getName() {
        return name;
    }

    public int getMprice() {
        return mprice;
    }

    public int getMstatus() {
        return mstatus;
    }
}
