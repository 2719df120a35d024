/*
 * Holds one value, totalTime, read through its getter.
 */
package com.gallania.amazing.bean;

public class PinBallInMachLoginInfo {

    private int totalTime;

    public int getTotalTime() {
        return totalTime;
    }
}
