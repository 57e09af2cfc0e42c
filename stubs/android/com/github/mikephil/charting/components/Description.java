/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (v3.0 API),
 * written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.PointF;

/**
 * The chart's description text and, if set, its position in pixels.
 */
public class Description extends ComponentBase {

    private String mText = "";
    private PointF mPosition;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setPosition(float x, float y) {
        mPosition = new PointF(x, y);
    }

    /** The position last set, or null when none was set. */
    public PointF getPosition() {
        return mPosition;
    }
}
