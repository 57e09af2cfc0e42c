package com.pelnofen.watermanager.model;

/**
 * Identifies one device by three separate codes plus its place and sort name. The class never
 * links or checks the codes against one another.
 */
public class DeviceInfo {
    private String equipCode;
    private String hardwareCode;
    /**
     * PercentDataInfo also carries a storeDataCode and an equipCode, so these two codes can be
     * used to match its records to a device.
     */
    private String storeDataCode;

    private String equipPlaceString;
    private String equipSortName;

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getHardwareCode() {
        return hardwareCode;
    }

    public void setHardwareCode(String hardwareCode) {
        this.hardwareCode = hardwareCode;
    }

    public String getStoreDataCode() {
        return storeDataCode;
    }

    public void setStoreDataCode(String storeDataCode) {
        this.storeDataCode = storeDataCode;
    }

    public String getEquipPlaceString() {
        return equipPlaceString;
    }

    public void setEquipPlaceString(String equipPlaceString) {
        this.equipPlaceString = equipPlaceString;
    }

    public String getEquipSortName() {
        return equipSortName;
    }

    public void setEquipSortName(String equipSortName) {
        this.equipSortName = equipSortName;
    }
}
