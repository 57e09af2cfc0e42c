/*
 * Mutable holder of two codes, five percentages with five matching statuses, a micro percentage
 * and two time strings, all as Strings. Accessors copy values in and out with no parsing, so a
 * percentage stays text until a caller converts it.
 */
package com.pelnofen.watermanager.model;

public class PercentDataInfo {
    /**
     * These fields share names with DeviceInfo's columns, but this class carries no table
     * annotations, so xUtils does not map it the way it maps DeviceInfo.
     */
    private String storeDataCode;
    private String equipCode;
    /**
     * onePercent through fivePercent pair by number with oneStatus through fiveStatus. Each value
     * is set separately, and nothing keeps a status consistent with its percentage.
     */
    private String onePercent;
    private String twoPercent;
    private String threePercent;
    private String fourPercent;
    private String fivePercent;
    /**
     * microPercent has no matching status field, unlike the five numbered percentages.
     */
    private String microPercent;
    /**
     * A status stays null until its setter is called, even when its percentage has been set.
     */
    private String oneStatus;
    private String twoStatus;
    private String threeStatus;
    private String fourStatus;
    private String fiveStatus;
    /**
     * The creation and modification times are plain Strings with no format enforced here. Ordering
     * or comparing them therefore depends on the text the caller supplies.
     */
    private String gmtCreateTime;
    private String gmtModifiedTime;

    public String getStoreDataCode() {
        return storeDataCode;
    }

    public void setStoreDataCode(String storeDataCode) {
        this.storeDataCode = storeDataCode;
    }

    public String getOnePercent() {
        return onePercent;
    }

    public void setOnePercent(String onePercent) {
        this.onePercent = onePercent;
    }

    public String getTwoPercent() {
        return twoPercent;
    }

    public void setTwoPercent(String twoPercent) {
        this.twoPercent = twoPercent;
    }

    public String getThreePercent() {
        return threePercent;
    }

    public void setThreePercent(String threePercent) {
        this.threePercent = threePercent;
    }

    public String getFourPercent() {
        return fourPercent;
    }

    public void setFourPercent(String fourPercent) {
        this.fourPercent = fourPercent;
    }

    public String getFivePercent() {
        return fivePercent;
    }

    public void setFivePercent(String fivePercent) {
        this.fivePercent = fivePercent;
    }

    public String getMicroPercent() {
        return microPercent;
    }

    public void setMicroPercent(String microPercent) {
        this.microPercent = microPercent;
    }

    public String getGmtCreateTime() {
        return gmtCreateTime;
    }

    public void setGmtCreateTime(String gmtCreateTime) {
        this.gmtCreateTime = gmtCreateTime;
    }

    public String getGmtModifiedTime() {
        return gmtModifiedTime;
    }

    public void setGmtModifiedTime(String gmtModifiedTime) {
        this.gmtModifiedTime = gmtModifiedTime;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getOneStatus() {
        return oneStatus;
    }

    public void setOneStatus(String oneStatus) {
        this.oneStatus = oneStatus;
    }

    public String getTwoStatus() {
        return twoStatus;
    }

    public void setTwoStatus(String twoStatus) {
        this.twoStatus = twoStatus;
    }

    public String getThreeStatus() {
        return threeStatus;
    }

    public void setThreeStatus(String threeStatus) {
        this.threeStatus = threeStatus;
    }

    public String getFourStatus() {
        return fourStatus;
    }

    public void setFourStatus(String fourStatus) {
        this.fourStatus = fourStatus;
    }

    public String getFiveStatus() {
        return fiveStatus;
    }

    public void setFiveStatus(String fiveStatus) {
        this.fiveStatus = fiveStatus;
    }
}
