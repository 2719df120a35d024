package com.wawaget.bean;

/**
 * A machine's answer to its player: cmd 101 started, 102 could not start, 103 won, 104 lost.
 */
public class ContralInfo {

    private long mId;
    private int cmd;
    private double gain;
    private int willProbability;

    public long getmId() {
        return mId;
    }

    public int getCmd() {
        return cmd;
    }

    public double getGain() {
        return gain;
    }

    public int getWillProbability() {
        return willProbability;
    }
}
