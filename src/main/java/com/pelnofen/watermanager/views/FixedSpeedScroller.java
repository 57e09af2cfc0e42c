package com.pelnofen.watermanager.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the same time, set by setmDuration; put into a ViewPager to
 * fix the speed of its page changes. (Scroller's four-argument startScroll calls the five-argument
 * one, so overriding that one covers both.)
 */
public class FixedSpeedScroller extends Scroller {
    /** Duration of every scroll in ms; Scroller's default until setmDuration is called. */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
