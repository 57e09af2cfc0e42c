/*
 * Pairs two MicroData objects in separate fields with plain accessors. Both share one type, so
 * either can carry any of MicroData's series.
 */
package com.pelnofen.watermanager.model;

public class MicroAndTdsDataInfo {
    private MicroData microData;
    private MicroData tdsData;

    public MicroData getMicroData() {
        return microData;
    }

    public void setMicroData(MicroData microData) {
        this.microData = microData;
    }

    public MicroData getTdsData() {
        return tdsData;
    }

    public void setTdsData(MicroData tdsData) {
        this.tdsData = tdsData;
    }
}
