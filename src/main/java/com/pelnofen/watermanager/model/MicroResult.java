/*
 * Holds one float value with a String time, set and read through plain accessors. The float
 * defaults to 0.0 when never set, and the time string stays null.
 */
package com.pelnofen.watermanager.model;

public class MicroResult {
    private float microResult;
    private String gmtCollectTime;

    public void setMicroResult(float microResult) {
        this.microResult = microResult;
    }

    public void setGmtCollectTime(String gmtCollectTime) {
        this.gmtCollectTime = gmtCollectTime;
    }

    public float getMicroResult() {
        return microResult;
    }

    public String getGmtCollectTime() {
        return gmtCollectTime;
    }
}
