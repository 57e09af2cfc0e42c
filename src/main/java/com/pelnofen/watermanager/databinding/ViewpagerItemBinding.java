/*
 * Declares the typed views and the three bindable variables of the viewpager_item layout: a click
 * listener, a CollectDataInfo and a PercentDataInfo. The constructor stores the views a subclass
 * pulls from its bindings array, each getter returns the field that the subclass setter writes,
 * and the static inflate and bind overloads go through DataBindingUtil with
 * R.layout.viewpager_item, using the default component when none is given. The views are fixed
 * once built; only the three variables change over the binding's life.
 */
package com.pelnofen.watermanager.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.model.CollectDataInfo;
import com.pelnofen.watermanager.model.PercentDataInfo;
import com.pelnofen.watermanager.views.HorizontalChart;

/**
 * Base for the viewpager_item layout: holds the three bindable variables and the views exposed by
 * id; subclasses implement the setters and the binding logic.
 */
public abstract class ViewpagerItemBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mOnClickListener;
    @Bindable
    protected CollectDataInfo mCollectDataInfo;
    @Bindable
    protected PercentDataInfo mPercentInfo;


    /**
     * Final view references, so a binding stays tied to the view tree it was built from.
     */
    @NonNull
    public final BarChart barchart;
    @NonNull
    public final TextView fiveLevel;
    @NonNull
    public final TextView fiveLevelText;
    @NonNull
    public final HorizontalChart horizontalChart;
    @NonNull
    public final ImageView imageIsLeak;
    @NonNull
    public final ImageView imageWarnStatus;
    @NonNull
    public final LineChart linechartDouble;
    @NonNull
    public final LineChart linechartSingle;
    @NonNull
    public final LinearLayout llHasdata;
    @NonNull
    public final LinearLayout llNodata;
    @NonNull
    public final TextView txtBannerItem2Item4;
    @NonNull
    public final TextView txtBannerItem2Item5;
    @NonNull
    public final TextView txtIsLeak;
    @NonNull
    public final TextView txtPurFlow;
    @NonNull
    public final TextView txtPurTds;
    @NonNull
    public final TextView txtRawTds;
    @NonNull
    public final TextView txtWarnStatus;
    @NonNull
    public final TextView txtWarnStatusTitle;
    @NonNull
    public final TextView txteQuipSortName;

    /**
     * Parameters are positional: neighbours of the same type, such as linechartDouble and
     * linechartSingle or the many TextViews, would be swapped silently if passed out of order,
     * because no cast would fail.
     */
    protected ViewpagerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    BarChart barchart,
                                    TextView fiveLevel,
                                    TextView fiveLevelText,
                                    HorizontalChart horizontalChart,
                                    ImageView imageIsLeak,
                                    ImageView imageWarnStatus,
                                    LineChart linechartDouble,
                                    LineChart linechartSingle,
                                    LinearLayout llHasdata,
                                    LinearLayout llNodata,
                                    TextView txtBannerItem2Item4,
                                    TextView txtBannerItem2Item5,
                                    TextView txtIsLeak,
                                    TextView txtPurFlow,
                                    TextView txtPurTds,
                                    TextView txtRawTds,
                                    TextView txtWarnStatus,
                                    TextView txtWarnStatusTitle,
                                    TextView txteQuipSortName) {
        // The local field count sets how many observable fields the base class tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);

        this.barchart = barchart;
        this.fiveLevel = fiveLevel;
        this.fiveLevelText = fiveLevelText;
        this.horizontalChart = horizontalChart;
        this.imageIsLeak = imageIsLeak;
        this.imageWarnStatus = imageWarnStatus;
        this.linechartDouble = linechartDouble;
        this.linechartSingle = linechartSingle;
        this.llHasdata = llHasdata;
        this.llNodata = llNodata;
        this.txtBannerItem2Item4 = txtBannerItem2Item4;
        this.txtBannerItem2Item5 = txtBannerItem2Item5;
        this.txtIsLeak = txtIsLeak;
        this.txtPurFlow = txtPurFlow;
        this.txtPurTds = txtPurTds;
        this.txtRawTds = txtRawTds;
        this.txtWarnStatus = txtWarnStatus;
        this.txtWarnStatusTitle = txtWarnStatusTitle;
        this.txteQuipSortName = txteQuipSortName;
    }

    /**
     * Left to the subclass, which owns the dirty flags; the getter below only returns the stored
     * field and does not tell whether the views have been rebound yet.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * Null until a listener has been set, since only the setter writes the field.
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setCollectDataInfo(@Nullable CollectDataInfo collectDataInfo);

    @Nullable
    public CollectDataInfo getCollectDataInfo() {
        return mCollectDataInfo;
    }

    public abstract void setPercentInfo(@Nullable PercentDataInfo percentInfo);

    @Nullable
    public PercentDataInfo getPercentInfo() {
        return mPercentInfo;
    }

    /**
     * Delegates to the four-argument overload with the default component.
     */
    @NonNull
    public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // R.layout.viewpager_item ties this class to that one layout; the cast works only if
        // DataBindingUtil maps that layout to this binding type.
        return (ViewpagerItemBinding) DataBindingUtil.<ViewpagerItemBinding>inflate(inflater, R.layout.viewpager_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent through the two-argument overload below.
     */
    @NonNull
    public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root detached, and the layout
        // parameters in its XML are not resolved against any parent.
        return (ViewpagerItemBinding) DataBindingUtil.<ViewpagerItemBinding>inflate(inflater, R.layout.viewpager_item, null, false, bindingComponent);
    }

    /**
     * Same as the two-argument bind, using the default component.
     */
    public static ViewpagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewpagerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the view must come from viewpager_item for the lookup
        // to yield this type.
        return (ViewpagerItemBinding) bind(bindingComponent, view, R.layout.viewpager_item);
    }
}
