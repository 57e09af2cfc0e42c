package com.pelnofen.watermanager.model;

/**
 * One project of the project list (fastjson, keys id and name).
 */
public class ProjectInfo {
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
