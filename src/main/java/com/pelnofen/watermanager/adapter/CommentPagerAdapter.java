/*
 * Generic ViewPager adapter that renders each list element through data binding. The layout ID and
 * the binding variable ID are fixed at construction. instantiateItem takes a view from a small
 * pool, or inflates one, binds the element at that position and attaches it. destroyItem detaches
 * the view and returns it to the pool for later pages.
 */
package com.pelnofen.watermanager.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用PagerAdapter
 */

public class CommentPagerAdapter<D> extends PagerAdapter {

    private List<D> list;
    private int layoutId;
    private int variableId;

    public CommentPagerAdapter(List<D> list, int layoutId, int variableId) {
        this.list = list;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A pooled view left by destroyItem is reused before any new inflation.
        View view = pool.acquire();
        if (view == null) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
            view = binding.getRoot();
        }
        // Binding is fetched again so pooled and freshly inflated views share one path for setting
        // the variable.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        binding.setVariable(variableId, list.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // SimplePool holds at most 4 views, and any extra released view is simply not kept.
        pool.release(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private Pools.Pool<View> pool = new Pools.SimplePool<>(4);
}
