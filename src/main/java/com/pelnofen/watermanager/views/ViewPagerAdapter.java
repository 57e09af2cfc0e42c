/*
 * Each page is a view from the caller's list. instantiateItem attaches the view at the given
 * position to the pager and returns the view itself as the page key, isViewFromObject matches
 * pages by identity, and destroyItem detaches the page again.
 */
package com.pelnofen.watermanager.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list of ready-made page views; a click on a page is reported to the
 * listener with the page and its position.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> views;
    private final OnPageClickListener listener;

    public ViewPagerAdapter(List<View> views, OnPageClickListener listener) {
        this.views = views;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        if (listener != null) {
            // Set again each time the page is attached; it captures that position for the
            // callback.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPageClick(v, position);
                }
            });
        }
        // A view can have only one parent, so destroyItem must detach this view before the pager
        // asks for the same page again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
