package com.pelnofen.watermanager.model;

/**
 * One maintenance item of a device's scheme (fastjson, key maintainItemName).
 */
public class MaintainSchemeInfo {
    private String maintainItemName;

    public String getMaintainItemName() {
        return maintainItemName;
    }

    public void setMaintainItemName(String maintainItemName) {
        this.maintainItemName = maintainItemName;
    }
}
