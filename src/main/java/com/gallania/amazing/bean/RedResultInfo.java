package com.gallania.amazing.bean;

/**
 * A red packet's result: what it gained.
 */
public class RedResultInfo {

    /**
     * This is 0 when the server sends no gain.
     */
    private double gain;

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }
}
