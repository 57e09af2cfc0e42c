/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase
 * (v3.0 API): the enabled flag and text colour/size shared by axes, legend, description and
 * limit lines. Written from the app's calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Keeps the enabled flag, text colour and text size a chart component is given.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
