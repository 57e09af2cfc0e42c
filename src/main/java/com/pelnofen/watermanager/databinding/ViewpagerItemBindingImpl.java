/*
 * Binds a view-pager item layout to two models: a CollectDataInfo supplies five reading strings
 * and a PercentDataInfo supplies five percentage strings, each shown in a TextView. The
 * constructor resolves 24 views into an array, passes 19 of them to the ViewpagerItemBinding
 * superclass, keeps five privately and then calls invalidateAll. Setters store a model, set a
 * dirty bit and request a rebind. executeBindings then takes and clears those bits under the
 * instance lock and rewrites only the views whose model changed.
 */
package com.pelnofen.watermanager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnofen.watermanager.R;

public class ViewpagerItemBindingImpl extends ViewpagerItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that carry an id slots 11 to 23 in the bindings array; slots 0 to 10 hold views
     * that mapBindings finds by their binding tags instead.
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
     * Slots 6 to 9 show percentage strings but are not superclass fields, so this class holds
     * them.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ViewpagerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 24 slots, indices 0 to 23, so the size must cover the
        // highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewpagerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast follows a slot number, for example slot 10 becomes fiveLevelText and
        // slot 16 becomes fiveLevel, so any slot change must be mirrored here.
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
        // Clears the binding tags that mapBindings used, once the superclass has stored the views.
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
        // Replaces the all-ones field initializer with 0x8 and schedules the first
        // executeBindings, so every bound text is written even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers both groups, because 0xa and 0xc in executeBindings each contain
                // 0x8. Assigning instead of OR-ing drops any pending 0x2 or 0x4, which 0x8 already
                // covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings zeroes the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps 4 to the click listener, 3 to CollectDataInfo and 2 to PercentDataInfo. An object of
     * the wrong type throws ClassCastException, while null passes the cast and clears that model.
     * Unknown ids change nothing and return false.
     */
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
        // executeBindings never reads mOnClickListener, so no dirty bit is set and no rebind
        // follows.
        this.mOnClickListener = OnClickListener;
    }
    @Override
    public void setCollectDataInfo(@Nullable com.pelnofen.watermanager.model.CollectDataInfo CollectDataInfo) {
        // The model is stored before bit 0x2 is set, so the rebind reads the new reference;
        // property id 3 matches the id that setVariable routes here.
        this.mCollectDataInfo = CollectDataInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPercentInfo(@Nullable com.pelnofen.watermanager.model.PercentDataInfo PercentInfo) {
        this.mPercentInfo = PercentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observed fields exist, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so a setter that runs during this pass sets
        // its bit again for a later pass rather than losing it.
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

        // 0xa is 0x2|0x8. For example, after only setPercentInfo, dirtyFlags is 0x4. Then 0x4 &
        // 0xa is 0, so this block and the reading views below are skipped, while 0x4 & 0xc is 0x4
        // and the percentage views update.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null model leaves the strings null, and the views below then get null text,
                // which shows as empty.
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

            // fiveLevelText gets getFivePercent, and mboundView6 to 9 get the one-to-four
            // percentages in order.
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
