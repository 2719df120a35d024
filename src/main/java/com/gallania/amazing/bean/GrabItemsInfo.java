package com.gallania.amazing.bean;

/**
 * One of a machine's recent games: is_win 1 = won.
 */
public class GrabItemsInfo {

    private int csid;
    /**
     * Any value other than 1 counts as a lost game.
     */
    private int is_win;

    public void setCsid(int csid) {
        this.csid = csid;
    }

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }
}
