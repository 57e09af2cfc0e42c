/*
 * Concrete binding for activity_choicepreject. The constructor maps the inflated view tree into an
 * 18-slot array, hands the slots to the base constructor and schedules a first full pass. Setters
 * store their value, set one bit in mDirtyFlags under the object lock, notify property callbacks
 * and call requestRebind. executeBindings later copies and clears those bits and touches only the
 * views whose bits are set. Bit 0x1 is the click listener, 0x2 the String, and 0x4 a full refresh.
 */
package com.pelnofen.watermanager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityChoiceprejectBindingImpl extends ActivityChoiceprejectBinding {

    /**
     * There are no included layouts. sViewsWithIds gives slots 13 to 17 to views known only by
     * android:id; slots 0 to 12 are found through the layout's binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_project, 13);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_content, 14);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_set, 15);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.txt_time, 16);
        sViewsWithIds.put(com.pelnofen.watermanager.R.id.system_info, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityChoiceprejectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, indices 0 to 17 in the array below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityChoiceprejectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its position in the base constructor's parameter list; a wrong
        // index gives a ClassCastException or the wrong view in a field. 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags that mapBindings read. Only tag-found views are cleared, because
        // the id-only views in slots 13 to 17 carry no binding tag.
        this.btnCommit.setTag(null);
        this.llArea.setTag(null);
        this.llItem2.setTag(null);
        this.llItem3.setTag(null);
        this.llItem4.setTag(null);
        this.llProject.setTag(null);
        this.llSet.setTag(null);
        this.llTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtArea.setTag(null);
        this.txtItem2.setTag(null);
        this.txtItem3.setTag(null);
        this.txtItem4.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view.
        // invalidateAll then schedules the first pass, which sets the listeners and texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough because 0x4 alone satisfies both the 0x5 and 0x6
        // masks in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a setter or invalidateAll has run since the last executeBindings
        // cleared the flags.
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
        if (4 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setVal((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the flag is raised, so the binding pass, which reads the
        // field after clearing the flags, sees the new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setVal(@Nullable String Val) {
        this.mVal = Val;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A setter running during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String val = mVal;
        // 0x5 covers the listener bit or a full refresh. After only setVal, flags are 0x2: 0x2 &
        // 0x5 is 0, so listeners are left alone, while 0x2 & 0x6 is 2, so the texts update. After
        // invalidateAll, 0x4 passes both checks.
        if ((dirtyFlags & 0x5L) != 0) {
            // One listener instance is attached to the button and all seven layouts, so it must
            // tell clicks apart by the view it receives.
            this.btnCommit.setOnClickListener(onClickListener);
            this.llArea.setOnClickListener(onClickListener);
            this.llItem2.setOnClickListener(onClickListener);
            this.llItem3.setOnClickListener(onClickListener);
            this.llItem4.setOnClickListener(onClickListener);
            this.llProject.setOnClickListener(onClickListener);
            this.llSet.setOnClickListener(onClickListener);
            this.llTime.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same String goes to all four text views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtArea, val);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtItem2, val);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtItem3, val);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtItem4, val);
        }
    }
}
