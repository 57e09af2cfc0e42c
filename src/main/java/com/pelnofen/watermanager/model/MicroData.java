/*
 * Mutable holder of seven String arrays in three groups: flow results, micro percentages, and raw
 * and pure TDS results, each group with a collect-time array. Accessors store and return the array
 * references themselves, so no copy is made and changes by either side are shared.
 */
package com.pelnofen.watermanager.model;

public class MicroData {
    /**
     * Nothing links a result array to its time array or checks that their lengths agree. Code
     * pairing flowResultList[i] with flowCollectTimeList[i] must check both lengths.
     */
    private String[] flowResultList;
    private String[] flowCollectTimeList;
    private String[] microCollectTimeList;
    private String[] microPercentList;
    /**
     * Only one time array sits beside the two TDS result arrays, so index pairing across all three
     * needs equal lengths.
     */
    private String[] tdsCollectTimeList;
    private String[] tdsPurResultList;
    private String[] tdsRawResultList;

    public String[] getTdsRawResultList() {
        return tdsRawResultList;
    }

    public void setTdsRawResultList(String[] tdsRawResultList) {
        this.tdsRawResultList = tdsRawResultList;
    }

    public String[] getTdsPurResultList() {
        return tdsPurResultList;
    }

    public void setTdsPurResultList(String[] tdsPurResultList) {
        this.tdsPurResultList = tdsPurResultList;
    }

    public String[] getTdsCollectTimeList() {
        return tdsCollectTimeList;
    }

    public void setTdsCollectTimeList(String[] tdsCollectTimeList) {
        this.tdsCollectTimeList = tdsCollectTimeList;
    }

    public String[] getMicroPercentList() {
        return microPercentList;
    }

    public void setMicroPercentList(String[] microPercentList) {
        this.microPercentList = microPercentList;
    }

    public String[] getMicroCollectTimeList() {
        return microCollectTimeList;
    }

    public void setMicroCollectTimeList(String[] microCollectTimeList) {
        this.microCollectTimeList = microCollectTimeList;
    }

    public String[] getFlowResultList() {
        return flowResultList;
    }

    public void setFlowResultList(String[] flowResultList) {
        this.flowResultList = flowResultList;
    }

    public String[] getFlowCollectTimeList() {
        return flowCollectTimeList;
    }

    public void setFlowCollectTimeList(String[] flowCollectTimeList) {
        this.flowCollectTimeList = flowCollectTimeList;
    }
}
