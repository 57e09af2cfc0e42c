/*
 * Mutable holder for a project name, several count-like values kept as Strings, a qrimg string, an
 * int status and a list of image strings. Accessors read and write fields directly with no checks
 * or conversion.
 */
package com.pelnofen.watermanager.model;

import java.util.List;

public class EquipInfo {

    private String projectName;
    private String customerEquipNum;
    private String waterNum;
    private String attentNum;
    private String serviceNum;
    /**
     * qrimg is held as an opaque String; nothing here parses or loads it.
     */
    private String qrimg;
    /**
     * status is an int that defaults to 0 when never set, whereas AllDeviceInfo keeps its status
     * as a String.
     */
    private int status;
    /**
     * The list reference is stored and returned as given, so it is null until set and shares any
     * changes with the caller's list.
     */
    private List<String> projectImage;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCustomerEquipNum() {
        return customerEquipNum;
    }

    public void setCustomerEquipNum(String customerEquipNum) {
        this.customerEquipNum = customerEquipNum;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public void setWaterNum(String waterNum) {
        this.waterNum = waterNum;
    }

    public String getAttentNum() {
        return attentNum;
    }

    public void setAttentNum(String attentNum) {
        this.attentNum = attentNum;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getQrimg() {
        return qrimg;
    }

    public void setQrimg(String qrimg) {
        this.qrimg = qrimg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getProjectImage() {
        return projectImage;
    }

    public void setProjectImage(List<String> projectImage) {
        this.projectImage = projectImage;
    }
}
