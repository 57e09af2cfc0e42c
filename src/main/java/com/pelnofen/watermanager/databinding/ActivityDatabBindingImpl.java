/*
 * Binds activity_datab to a click listener and an AllDeviceInfo. The constructor maps the layout
 * into a 16-slot array, hands the twelve id-only views to the parent and keeps four bound views,
 * then invalidateAll schedules a first full pass. Each setter stores its value, sets its dirty bit
 * and requests a rebind, and executeBindings later takes and clears the flags and writes only the
 * views whose bits are set, so several setter calls can be applied by one pass.
 */
package com.pelnofen.watermanager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_datab the way ActivityDataBindingImpl binds activity_data. Dirty bits: 0x1 means
 * the listener changed, 0x2 means info changed, and 0x4 means a full rebind.
 */
public class ActivityDatabBindingImpl extends ActivityDatabBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are the root and the three views with expressions, found by their binding
        // tags; the id-only views fill slots 4 to 15, which is why mapBindings is asked for 16
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_time, 4);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_date, 5);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_week, 6);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_area, 7);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.pieChart, 8);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.scrollListView, 9);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_devicedetail, 10);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_title, 11);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_conut, 12);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.list_desc, 13);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.viewpage_data, 14);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.system_info, 15);
    }
    /**
     * Bound views are kept here instead of in the parent: 1 and 3 show the info's project name and
     * device count, and 2 takes the listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityDatabBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDatabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id-only slots reach the parent by position, so a slot passed in the wrong place
        // either fails its cast or lands in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[13]
            , (com.github.mikephil.charting.charts.PieChart) bindings[8]
            , (com.pelnofen.watermanager.views.HorizontalListView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.support.v4.view.ViewPager) bindings[14]
            );
        // Each bound view's marker tag is cleared once it has been mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 5 are the same ids the setters pass to notifyPropertyChanged; a value of the
        // wrong type throws ClassCastException, and any other id returns false with nothing
        // changed.
        if (4 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setInfo((com.pelnofen.watermanager.model.AllDeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setInfo(@Nullable com.pelnofen.watermanager.model.AllDeviceInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setter that runs during this pass
        // sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.pelnofen.watermanager.model.AllDeviceInfo info = mInfo;
        java.lang.String infoProjectName = null;
        java.lang.String infoDeviceCount = null;

        // 0x6 matches an info change or a full rebind. Example: after only setInfo the flags are
        // 0x2, so 0x2 & 0x6 is nonzero and both texts are rewritten, while 0x2 & 0x5 is 0 and the
        // listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                // With null info both strings stay null, and null is what the two text views
                // receive.
                if (info != null) {
                    // read info.projectName
                    infoProjectName = info.getProjectName();
                    // read info.deviceCount
                    infoDeviceCount = info.getDeviceCount();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoProjectName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoDeviceCount);
        }
        // 0x5 matches a listener change or a full rebind; a null listener is passed on unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setOnClickListener(onClickListener);
        }
    }
}
