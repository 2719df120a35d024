/*
 * Holds one value, totalTime, read through its getter.
 */
package com.gallania.amazing.bean;

public class TbStartGameInfo {

    private int totalTime;

    public int getTotalTime() {
        return totalTime;
    }
}
