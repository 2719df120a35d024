package com.gallania.amazing.bean;

/**
 * The server's answer to a code request: the sign that goes with the code, and how many seconds
 * it stays valid.
 */
public class PhoneCodeInfo {

    private String valid_sign;
    /**
     * This is a span of seconds, not a time of day; e.g. 60 means the code lasts one minute.
     */
    private long valid_time;

    public String getValid_sign() {
        return valid_sign;
    }

    public long getValid_time() {
        return valid_time;
    }
}
