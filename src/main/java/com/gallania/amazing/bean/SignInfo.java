package com.gallania.amazing.bean;

/**
 * A day of the week's sign-in: its status (2 = signed), its name and its gift.
 */
public class SignInfo {

    /**
     * Only 2 means signed; no other value has a meaning here.
     */
    private int status;
    private String name;
    private String gift;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getGift() {
        return gift;
    }
}
