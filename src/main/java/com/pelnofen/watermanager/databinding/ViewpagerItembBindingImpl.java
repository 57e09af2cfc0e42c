/*
 * Connects the viewpager_itemb layout to two models: PercentDataInfo fills five percentage
 * TextViews and CollectDataInfo fills five reading TextViews. Construction maps 24 views into an
 * array, passes 19 of them to ViewpagerItembBinding's final fields, keeps slots 0 and 6 to 9 here,
 * and ends with invalidateAll. setCollectDataInfo and setPercentInfo each store the model, set one
 * dirty bit and call requestRebind. executeBindings then snapshots and zeroes the bits under
 * synchronized(this) and rewrites only the groups whose bits were set.
 */
package com.pelnofen.watermanager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnofen.watermanager.R;

public class ViewpagerItembBindingImpl extends ViewpagerItembBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are layout ids and values are array slots; only the 13 views in slots 11 to 23 are
     * located by id, while slots 0 to 10 are located through binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_hasdata, 11);
        sViewsWithIds.put(R.id.txte_quipSortName, 12);
        sViewsWithIds.put(R.id.txt_warnStatus_title, 13);
        sViewsWithIds.put(R.id.image_warnStatus, 14);
        sViewsWithIds.put(R.id.txt_warnStatus, 15);
        sViewsWithIds.put(R.id.five_level, 16);
        sViewsWithIds.put(R.id.horizontal_chart, 17);
        sViewsWithIds.put(R.id.linechart_single, 18);
        sViewsWithIds.put(R.id.linechart_double, 19);
        sViewsWithIds.put(R.id.barchart, 20);
        sViewsWithIds.put(R.id.image_isLeak, 21);
        sViewsWithIds.put(R.id.txt_isLeak, 22);
        sViewsWithIds.put(R.id.ll_nodata, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView6 to mboundView9 display the one-to-four percentages; they are not fields of
     * ViewpagerItembBinding, so this class holds them.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ViewpagerItembBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length, so indices 0 to 23 are valid; adding a slot above 23 means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewpagerItembBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Each cast picks a slot by number, and each
        // position must line up with the base constructor's parameter list: for instance, slot 1
        // becomes txtRawTds and slot 3 becomes txtPurFlow.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (com.pelnofen.watermanager.views.HorizontalChart) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (com.github.mikephil.charting.charts.LineChart) bindings[19]
            , (com.github.mikephil.charting.charts.LineChart) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared only after super has stored fiveLevelText and the other fields, since
        // these lines reach the views through those fields.
        this.fiveLevelText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.txtBannerItem2Item4.setTag(null);
        this.txtBannerItem2Item5.setTag(null);
        this.txtPurFlow.setTag(null);
        this.txtPurTds.setTag(null);
        this.txtRawTds.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set: the dirty word becomes 0x8 and a rebind is
        // scheduled, so all ten bound texts are written on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits in both masks used by executeBindings (0xa = 0x2|0x8 and 0xc =
                // 0x4|0x8), so this one bit refreshes both groups, and overwriting instead of
                // OR-ing loses no work.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setCollectDataInfo((com.pelnofen.watermanager.model.CollectDataInfo) variable);
        }
        else if (2 == variableId) {
            setPercentInfo((com.pelnofen.watermanager.model.PercentDataInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Sets no dirty bit and requests no rebind: the listener is kept for getOnClickListener,
        // and no bound view reads it.
        this.mOnClickListener = OnClickListener;
    }
    @Override
    public void setCollectDataInfo(@Nullable com.pelnofen.watermanager.model.CollectDataInfo CollectDataInfo) {
        // The field is assigned before the bit is set, so the pass triggered by requestRebind sees
        // the new model; notifyPropertyChanged(3) reuses the id that setVariable maps here.
        this.mCollectDataInfo = CollectDataInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPercentInfo(@Nullable com.pelnofen.watermanager.model.PercentDataInfo PercentInfo) {
        // Mirrors setCollectDataInfo with bit 0x4 and property id 2, so only the percentage views
        // are rewritten.
        this.mPercentInfo = PercentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told of 0 local fields, so no field ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the word in one lock keeps bits set by a concurrent setter for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnofen.watermanager.model.CollectDataInfo collectDataInfo = mCollectDataInfo;
        com.pelnofen.watermanager.model.PercentDataInfo percentInfo = mPercentInfo;
        java.lang.String collectDataInfoPurFlow = null;
        java.lang.String collectDataInfoPurTds = null;
        java.lang.String collectDataInfoTemp = null;
        java.lang.String collectDataInfoRawTds = null;
        java.lang.String collectDataInfoHumidity = null;
        java.lang.String percentFiveLevel = null;
        java.lang.String percentOnePercent = null;
        java.lang.String percentThreePercent = null;
        java.lang.String percentFourPercent = null;
        java.lang.String percentTwoPercent = null;

        // For example, setCollectDataInfo alone leaves dirtyFlags at 0x2. Then 0x2 & 0xa = 0x2, so
        // these getters run, while 0x2 & 0xc = 0 skips the percentage reads and views.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null model the five strings stay null, and the TextViews below are set to
                // null text, which shows as empty.
                if (collectDataInfo != null) {
                    // read collectDataInfo.purFlow
                    collectDataInfoPurFlow = collectDataInfo.getPurFlow();
                    // read collectDataInfo.purTds
                    collectDataInfoPurTds = collectDataInfo.getPurTds();
                    // read collectDataInfo.temp
                    collectDataInfoTemp = collectDataInfo.getTemp();
                    // read collectDataInfo.rawTds
                    collectDataInfoRawTds = collectDataInfo.getRawTds();
                    // read collectDataInfo.humidity
                    collectDataInfoHumidity = collectDataInfo.getHumidity();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (percentInfo != null) {
                    // read percentInfo.onePercent
                    percentOnePercent = percentInfo.getOnePercent();
                    // read percentInfo.threePercent
                    percentThreePercent = percentInfo.getThreePercent();
                    // read percentInfo.fourPercent
                    percentFourPercent = percentInfo.getFourPercent();
                    // read percentInfo.fivePercent
                    percentFiveLevel = percentInfo.getFivePercent();
                    // read percentInfo.twoPercent
                    percentTwoPercent = percentInfo.getTwoPercent();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // getFivePercent feeds fiveLevelText, not the fiveLevel view from slot 16.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fiveLevelText, percentFiveLevel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, percentOnePercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, percentTwoPercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, percentThreePercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, percentFourPercent);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtBannerItem2Item4, collectDataInfoTemp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtBannerItem2Item5, collectDataInfoHumidity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPurFlow, collectDataInfoPurFlow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPurTds, collectDataInfoPurTds);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtRawTds, collectDataInfoRawTds);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): collectDataInfo
        flag 2 (0x4L): percentInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
