/*
 * Holds one pinball result without setters: the machine, the player's gold and diamonds, the
 * status and the coins won. Each number stays 0 unless it is filled in.
 */
package com.wawaget.bean;

/**
 * A pinball game's result: status 1 = won gain_coin, is_grand_prize 1 = the big prize.
 */
public class PointsCoinInfo {

    private long mid;
    private long gold;
    private long diamonds;
    private int status;
    private long gain_coin;
    private int is_grand_prize;

    public long getMid() {
        return mid;
    }

    public long getGold() {
        return gold;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public int getStatus() {
        return status;
    }

    public long getGain_coin() {
        return gain_coin;
    }

    public int getIs_grand_prize() {
        return is_grand_prize;
    }
}
