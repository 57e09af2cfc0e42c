/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (v3.0 API),
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

/**
 * One point of a chart: an x and a y value.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
