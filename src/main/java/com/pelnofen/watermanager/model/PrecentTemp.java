package com.pelnofen.watermanager.model;

/**
 * One filter level's life percentage and warning flag. Gson fills the fields by name (keys
 * percent and isWarn), so the field names must stay as they are.
 */
public class PrecentTemp {
    private int percent;
    private String isWarn;

    public int getPercent() {
        return percent;
    }

    public String getIsWarn() {
        return isWarn;
    }
}
