/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase
 * (v3.0 API): the enabled flag and text colour/size shared by axes, legend, description and
 * limit lines. Written from the app's calls; drawing only, so nothing is kept.
 */
package com.github.mikephil.charting.components;

/**
 * The settings every chart component takes.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
