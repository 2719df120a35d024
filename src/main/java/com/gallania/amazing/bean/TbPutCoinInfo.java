/*
 * Holds totalTime and gold and diamond amounts, each read through a getter.
 */
package com.gallania.amazing.bean;

public class TbPutCoinInfo {

    private int totalTime;
    private long gold;
    private long diamonds;

    public int getTotalTime() {
        return totalTime;
    }

    public long getGold() {
        return gold;
    }

    public long getDiamonds() {
        return diamonds;
    }
}
