package com.gallania.amazing.bean;

/**
 * A paid start: the game's time in seconds, the user's gold and diamonds left, the pay token.
 */
public class PayInfo {

    /**
     * gold and diamonds are what the user has left after the charge, not its cost.
     */
    private int time;
    private long gold;
    private long diamonds;
    private String token;

    public int getTime() {
        return time;
    }

    public long getGold() {
        return gold;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public String getToken() {
        return token;
    }
}
