package com.gallania.amazing.bean;

/**
 * A doll the user caught: its product's name and picture, its price in gold and when it was caught
 * (server time in seconds).
 */
public class WawaInfo {

    /**
     * This is in seconds; multiply by 1000 for Java's milliseconds, e.g. 60 gives 60000.
     */
    private long createtime;
    private String pname;
    private String pthumb;
    /**
     * This is a price in gold.
     */
    private long discount_price;

    public long getCreatetime() {
        return createtime;
    }

    public String getPname() {
        return pname;
    }

    public String getPthumb() {
        return pthumb;
    }

    public long getDiscount_price() {
        return discount_price;
    }
}
