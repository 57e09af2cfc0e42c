package com.pelnofen.watermanager.model;

/**
 * One time unit of the time-unit list (fastjson, keys id and name).
 */
public class DateInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
