/*
 * Mutable holder for one snapshot of readings, nearly all kept as Strings, plus two String arrays
 * and a nested AnomalyStatus. Every accessor reads or writes one field directly with no
 * conversion. Parsing, threshold comparison and pairing of array entries are therefore left to
 * callers.
 */
package com.pelnofen.watermanager.model;

public class MainInfo {
    private String rowTds;
    private String purTds;
    private String environmentTemp;
    private String environmentHumidity;
    private String inFlow;
    private String outFlow;
    /**
     * The five lifetime percentages are separate fields rather than an array. Each is set and read
     * on its own and stays null if never set.
     */
    private String oneLifeTimePercent;
    private String twoLifeTimePercent;
    private String threeLifeTimePercent;
    private String fourLifeTimePercent;
    private String fiveLifeTimePercent;
    /**
     * microResultList and collectTimeList are separate arrays, and nothing here ties their lengths
     * together. Code that pairs microResultList[i] with collectTimeList[i] must check both lengths
     * itself.
     */
    private String[] microResultList;
    /**
     * microThreshold and warnUpper are kept as Strings, and nothing in this class compares them
     * with microResultList.
     */
    private String microThreshold;
    private String warnUpper;
    private String[] collectTimeList;
    /**
     * Leak indicator held as text, matching the String isLeak in CollectDataInfo.
     */
    private String isLeak;
    /**
     * Nested object holding three status strings. It is null until setAnomalyStatus is called, so
     * a caller reading its statuses needs a null check first.
     */
    private AnomalyStatus anomalyStatus;
    /**
     * Despite the List in its name, this is a single String, not an array or collection.
     */
    private String warnStatusList;

    public String getWarnStatusList() {
        return warnStatusList;
    }

    public void setWarnStatusList(String warnStatusList) {
        this.warnStatusList = warnStatusList;
    }

    public AnomalyStatus getAnomalyStatus() {
        return anomalyStatus;
    }

    public void setAnomalyStatus(AnomalyStatus anomalyStatus) {
        this.anomalyStatus = anomalyStatus;
    }

    public String getRowTds() {
        return rowTds;
    }

    public void setRowTds(String rowTds) {
        this.rowTds = rowTds;
    }

    public String getPurTds() {
        return purTds;
    }

    public void setPurTds(String purTds) {
        this.purTds = purTds;
    }

    public String getEnvironmentTemp() {
        return environmentTemp;
    }

    public void setEnvironmentTemp(String environmentTemp) {
        this.environmentTemp = environmentTemp;
    }

    public String getEnvironmentHumidity() {
        return environmentHumidity;
    }

    public void setEnvironmentHumidity(String environmentHumidity) {
        this.environmentHumidity = environmentHumidity;
    }

    public String getInFlow() {
        return inFlow;
    }

    public void setInFlow(String inFlow) {
        this.inFlow = inFlow;
    }

    public String getOutFlow() {
        return outFlow;
    }

    public void setOutFlow(String outFlow) {
        this.outFlow = outFlow;
    }

    public String getOneLifeTimePercent() {
        return oneLifeTimePercent;
    }

    public void setOneLifeTimePercent(String oneLifeTimePercent) {
        this.oneLifeTimePercent = oneLifeTimePercent;
    }

    public String getTwoLifeTimePercent() {
        return twoLifeTimePercent;
    }

    public void setTwoLifeTimePercent(String twoLifeTimePercent) {
        this.twoLifeTimePercent = twoLifeTimePercent;
    }

    public String getThreeLifeTimePercent() {
        return threeLifeTimePercent;
    }

    public void setThreeLifeTimePercent(String threeLifeTimePercent) {
        this.threeLifeTimePercent = threeLifeTimePercent;
    }

    public String getFourLifeTimePercent() {
        return fourLifeTimePercent;
    }

    public void setFourLifeTimePercent(String fourLifeTimePercent) {
        this.fourLifeTimePercent = fourLifeTimePercent;
    }

    public String getFiveLifeTimePercent() {
        return fiveLifeTimePercent;
    }

    public void setFiveLifeTimePercent(String fiveLifeTimePercent) {
        this.fiveLifeTimePercent = fiveLifeTimePercent;
    }

    public String[] getMicroResultList() {
        return microResultList;
    }

    /**
     * Stores the array reference itself, so changes later made to elements of the caller's array
     * show through getMicroResultList.
     */
    public void setMicroResultList(String[] microResultList) {
        this.microResultList = microResultList;
    }

    public String[] getCollectTimeList() {
        return collectTimeList;
    }

    /**
     * The array is kept by reference, the same as microResultList.
     */
    public void setCollectTimeList(String[] collectTimeList) {
        this.collectTimeList = collectTimeList;
    }

    public String getMicroThreshold() {
        return microThreshold;
    }

    public void setMicroThreshold(String microThreshold) {
        this.microThreshold = microThreshold;
    }

    public String getWarnUpper() {
        return warnUpper;
    }

    public void setWarnUpper(String warnUpper) {
        this.warnUpper = warnUpper;
    }

    public String getIsLeak() {
        return isLeak;
    }

    public void setIsLeak(String isLeak) {
        this.isLeak = isLeak;
    }
}
