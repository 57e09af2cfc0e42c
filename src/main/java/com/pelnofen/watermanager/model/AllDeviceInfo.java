/*
 * Mutable holder for a list of DeviceInfo entries together with counts, a project name, a query
 * place string and a status string. Each getter and setter reads or writes one field directly,
 * with no validation or derived values.
 */
package com.pelnofen.watermanager.model;

import java.util.List;

public class AllDeviceInfo {
    /**
     * Count kept as a String and set on its own. Nothing here keeps it in step with the size of
     * equipList or with the two int counts.
     */
    private String deviceCount;
    private List<DeviceInfo> equipList;
    private String projectName;
    private String queryPlaceString;
    /**
     * These ints default to 0 when never set, while the String fields stay null.
     */
    private int nomalEquipCount;
    private int warnEquipCount;
    private String status;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getQueryPlaceString() {
        return queryPlaceString;
    }

    public void setQueryPlaceString(String queryPlaceString) {
        this.queryPlaceString = queryPlaceString;
    }

    public int getNomalEquipCount() {
        return nomalEquipCount;
    }

    public void setNomalEquipCount(int nomalEquipCount) {
        this.nomalEquipCount = nomalEquipCount;
    }

    public int getWarnEquipCount() {
        return warnEquipCount;
    }

    public void setWarnEquipCount(int warnEquipCount) {
        this.warnEquipCount = warnEquipCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DeviceInfo> getEquipList() {
        return equipList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getEquipList.
     */
    public void setEquipList(List<DeviceInfo> equipList) {
        this.equipList = equipList;
    }

    public String getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }
}
