/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (v3.0 API),
 * written from the app's calls; drawing only, so nothing is kept.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description text and its position in pixels.
 */
public class Description extends ComponentBase {

    public void setText(String text) {
    }

    public void setPosition(float x, float y) {
    }
}
