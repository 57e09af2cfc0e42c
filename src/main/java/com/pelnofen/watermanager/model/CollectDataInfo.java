/*
 * Mutable holder of seven String values for TDS, temperature, humidity, flow, warning status and
 * leak. Every accessor passes its field through unchanged, so callers must do any parsing into
 * numbers or booleans, and unset fields are null.
 */
package com.pelnofen.watermanager.model;

public class CollectDataInfo {
    private String rawTds;
    private String purTds;
    private String temp;
    private String humidity;
    private String purFlow;
    private String warnStatus;
    /**
     * isLeak is a String rather than a boolean, so callers must interpret its text themselves.
     */
    private String isLeak;

    public String getRawTds() {
        return rawTds;
    }

    public void setRawTds(String rawTds) {
        this.rawTds = rawTds;
    }

    public String getPurTds() {
        return purTds;
    }

    public void setPurTds(String purTds) {
        this.purTds = purTds;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPurFlow() {
        return purFlow;
    }

    public void setPurFlow(String purFlow) {
        this.purFlow = purFlow;
    }

    public String getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(String warnStatus) {
        this.warnStatus = warnStatus;
    }

    public String getIsLeak() {
        return isLeak;
    }

    public void setIsLeak(String isLeak) {
        this.isLeak = isLeak;
    }
}
