package com.pelnofen.watermanager.model;

/**
 * The chosen project, shown by name on the main screen.
 */
public class ChoiceItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
