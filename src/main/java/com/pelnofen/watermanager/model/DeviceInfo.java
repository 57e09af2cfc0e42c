/*
 * Entity mapped by xUtils db annotations to the DeviceInfo table, one column per field, with plain
 * accessors. The same type is the element type of AllDeviceInfo's equipList.
 */
package com.pelnofen.watermanager.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name is fixed by this annotation, so renaming the class does not rename the table.
 */
@Table(name = "DeviceInfo")
public class DeviceInfo {
    /**
     * equipCode is the primary key with autoGen false, so the database assigns no value and a code
     * must be set before the object is stored.
     */
    @Column(name = "equipCode", isId = true, autoGen = false)
    private String equipCode;
    @Column(name = "hardwareCode")
    private String hardwareCode;
    @Column(name = "storeDataCode")
    private String storeDataCode;

    @Column(name = "equipPlaceString")
    private String equipPlaceString;
    @Column(name = "equipSortName")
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
