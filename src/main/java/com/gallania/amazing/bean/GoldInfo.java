package com.gallania.amazing.bean;

/**
 * A gold pack to charge: the gold it gives and its price in yuan (ten gold a yuan, the rest a gift).
 */
public class GoldInfo {

    /**
     * Both values are only read; Gson fills them from the server's JSON.
     */
    private long rgold;
    private double rpay;

    public long getRgold() {
        return rgold;
    }

    public double getRpay() {
        return rpay;
    }
}
