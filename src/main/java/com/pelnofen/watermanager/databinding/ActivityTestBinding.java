/*
 * Gives typed access to the chart of the activity_test layout. Each static inflate and bind
 * overload falls back to DataBindingUtil's default component and ends in a DataBindingUtil lookup
 * keyed by R.layout.activity_test, which yields the concrete binding. ActivityTestBindingImpl, for
 * example, passes the chart from slot 1 of its bindings array to this class's constructor.
 */
package com.pelnofen.watermanager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.pelnofen.watermanager.R;

/**
 * Typed access to the one view of the activity_test layout, a line chart. The layout has no
 * variables.
 */
public abstract class ActivityTestBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LineChart linechartTest;

    /**
     * ActivityTestBindingImpl passes 0 for _localFieldCount because the layout observes nothing.
     */
    protected ActivityTestBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LineChart linechartTest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linechartTest = linechartTest;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the mapper returns a binding for activity_test. With
        // attachToRoot true and a non-null root, the inflated view is also added to root.
        return (ActivityTestBinding) android.databinding.DataBindingUtil.<ActivityTestBinding>inflate(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root view.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the root view gets no layout params from a container.
        return (ActivityTestBinding) android.databinding.DataBindingUtil.<ActivityTestBinding>inflate(inflater, R.layout.activity_test, null, false, bindingComponent);
    }

    public static ActivityTestBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses the inherited static bind for the layout id, so the view must come from
        // activity_test or the cast fails.
        return (ActivityTestBinding)bind(bindingComponent, view, R.layout.activity_test);
    }
}
