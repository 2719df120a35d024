package com.wawaget.bean;

/**
 * Coins a coin-pusher game gained: the score, the gain and the user's gold and diamonds.
 */
public class TbAddCoinInfo {

    /**
     * Gson fills these by field name, so gain_coin must match the JSON key exactly as written.
     */
    private long score;
    private long gain_coin;
    private long gold;
    private long diamonds;

    public long getScore() {
        return score;
    }

    public long getGain_coin() {
        return gain_coin;
    }

    public long getGold() {
        return gold;
    }

    public long getDiamonds() {
        return diamonds;
    }
}
