/*
 * Mutable holder of three independent String status values, each read and written through a plain
 * getter and setter. A field stays null until its setter is called.
 */
package com.pelnofen.watermanager.model;

public class AnomalyStatus {
    private String tdsStatus;
    private String flowStatus;
    private String leakStatus;

    public String getTdsStatus() {
        return tdsStatus;
    }

    public void setTdsStatus(String tdsStatus) {
        this.tdsStatus = tdsStatus;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getLeakStatus() {
        return leakStatus;
    }

    public void setLeakStatus(String leakStatus) {
        this.leakStatus = leakStatus;
    }
}
