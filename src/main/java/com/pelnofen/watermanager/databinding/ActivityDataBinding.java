/*
 * Declares typed handles to the list, pie chart, horizontal list, pager and text views of the
 * activity_data layout, plus two bindable variables: a click listener and an AllDeviceInfo. Static
 * inflate and bind factories go through DataBindingUtil with R.layout.activity_data and cast the
 * binding it creates for that id to this type. The setters are abstract, so a subclass records
 * each change and schedules a binding pass. The getters return the stored fields.
 */
package com.pelnofen.watermanager.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.model.AllDeviceInfo;
import com.pelnofen.watermanager.views.HorizontalListView;

public abstract class ActivityDataBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the subclass's mapped view array
     * and stays fixed for the binding's lifetime.
     */
    @NonNull
    public final ListView listDesc;
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final HorizontalListView scrollListView;
    @NonNull
    public final TextView systemInfo;
    @NonNull
    public final TextView txtArea;
    @NonNull
    public final TextView txtConut;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtDevicedetail;
    @NonNull
    public final TextView txtTime;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtWeek;
    @NonNull
    public final ViewPager viewpageData;
    /**
     * Only the subclass setters write these fields, and they mark the value dirty. A getter may
     * therefore return a value the views do not show yet.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;
    @Bindable
    protected AllDeviceInfo mInfo;

    /**
     * This parameter order is the contract with the subclass's casts of its mapped array.
     * Reordering one side without the other puts views in the wrong fields or throws
     * ClassCastException.
     */
    protected ActivityDataBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ListView listDesc, PieChart pieChart, HorizontalListView scrollListView, TextView systemInfo, TextView txtArea, TextView txtConut, TextView txtDate, TextView txtDevicedetail, TextView txtTime, TextView txtTitle, TextView txtWeek, ViewPager viewpageData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listDesc = listDesc;
        this.pieChart = pieChart;
        this.scrollListView = scrollListView;
        this.systemInfo = systemInfo;
        this.txtArea = txtArea;
        this.txtConut = txtConut;
        this.txtDate = txtDate;
        this.txtDevicedetail = txtDevicedetail;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.txtWeek = txtWeek;
        this.viewpageData = viewpageData;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Implementations schedule a rebind; values are read from the info during the binding pass,
     * not when this is called.
     */
    public abstract void setInfo(@Nullable AllDeviceInfo Info);

    @Nullable
    public AllDeviceInfo getInfo() {
        return mInfo;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the binding still wraps the newly added layout root, not root
     * itself.
     */
    @NonNull
    public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDataBinding) android.databinding.DataBindingUtil.<ActivityDataBinding>inflate(inflater, R.layout.activity_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDataBinding) android.databinding.DataBindingUtil.<ActivityDataBinding>inflate(inflater, R.layout.activity_data, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from activity_data. The layout id tells the runtime which
     * binding class to create.
     */
    public static ActivityDataBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDataBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDataBinding)bind(bindingComponent, view, R.layout.activity_data);
    }
}
