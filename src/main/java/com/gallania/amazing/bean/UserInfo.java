/*
 * Holds the user as one mutable object. A new UserInfo has uid 0, which AppBase.isLogin reads as
 * logged out. AppData keeps one instance, replaces it on each reload, and changes gold in place.
 */
package com.gallania.amazing.bean;

/**
 * The logged-in user as the server describes it.
 */
public class UserInfo {

    private long uid;
    private String nick_name;
    private String thumb;
    private String token;
    private long gold;
    private long diamonds;
    private double balance;
    private int is_first;
    private int isHasWa;
    private int wawanum;
    private int is_deposit;

    public long getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    /**
     * Returns the same field as getNick_name.
     */
    public String getNickName() {
        return nick_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getToken() {
        return token;
    }

    public long getGold() {
        return gold;
    }

    /**
     * AppData.updateGold sets this only in memory; the next reload replaces the whole object.
     */
    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getIs_first() {
        return is_first;
    }

    public int getIsHasWa() {
        return isHasWa;
    }

    public int getWawanum() {
        return wawanum;
    }

    public int getIs_deposit() {
        return is_deposit;
    }
}
