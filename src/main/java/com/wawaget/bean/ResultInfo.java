/*
 * Holds a game's player (uid, nickname, thumb) and its result. Only red_pack and willProbability
 * have setters, so the screen can fill them in later while the other fields keep the values they
 * came with. cosToken carries an upload token with the result.
 */
package com.wawaget.bean;

/**
 * A game's player and, at its end, its result (status 1 = won).
 */
public class ResultInfo {

    private long uid;
    private String nick_name;
    private String thumb;
    private int status;
    private double red_pack;
    private int willProbability;
    private String cosToken;

    public long getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getStatus() {
        return status;
    }

    public double getRed_pack() {
        return red_pack;
    }

    public void setRed_pack(double red_pack) {
        this.red_pack = red_pack;
    }

    public int getWillProbability() {
        return willProbability;
    }

    public void setWillProbability(int willProbability) {
        this.willProbability = willProbability;
    }

    public String getCosToken() {
        return cosToken;
    }
}
