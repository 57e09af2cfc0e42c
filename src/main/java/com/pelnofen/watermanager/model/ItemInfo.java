package com.pelnofen.watermanager.model;

/**
 * One place of a level (fastjson, keys id and place); also built locally for the interval list.
 */
public class ItemInfo {
    private String id;
    private String place;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
