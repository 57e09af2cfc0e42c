/*
 * Declares typed handles to the list, pie chart, horizontal list, pager and text views of the
 * activity_datab layout, plus two bindable variables: a click listener and an AllDeviceInfo. The
 * static inflate and bind factories pass R.layout.activity_datab to DataBindingUtil, which creates
 * the binding mapped to that id; the result is cast to this type. The setters are abstract, so a
 * subclass stores the value in the protected field and schedules the pass that writes it into the
 * views. The getters return those fields.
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

public abstract class ActivityDatabBinding extends android.databinding.ViewDataBinding {
    /**
     * Only the subclass setters write these fields. A getter can return a value the views do not
     * show until pending bindings run.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;
    @Bindable
    protected AllDeviceInfo mInfo;
    /**
     * View handles assigned once in the constructor and never reassigned.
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
     * A subclass must pass views in exactly this parameter order. _localFieldCount is the number
     * of observable fields it tracks.
     */
    protected ActivityDatabBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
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
     * The info is kept by reference. Which of its values reach the views is decided in the
     * subclass's binding pass.
     */
    public abstract void setInfo(@Nullable AllDeviceInfo Info);

    @Nullable
    public AllDeviceInfo getInfo() {
        return mInfo;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    @NonNull
    public static ActivityDatabBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is true, the binding wraps the newly added layout root, not root.
     */
    @NonNull
    public static ActivityDatabBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDatabBinding) android.databinding.DataBindingUtil.<ActivityDatabBinding>inflate(inflater, R.layout.activity_datab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDatabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ActivityDatabBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDatabBinding) android.databinding.DataBindingUtil.<ActivityDatabBinding>inflate(inflater, R.layout.activity_datab, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_datab. The layout id tells the runtime which
     * binding class to create.
     */
    public static ActivityDatabBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDatabBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDatabBinding)bind(bindingComponent, view, R.layout.activity_datab);
    }
}
