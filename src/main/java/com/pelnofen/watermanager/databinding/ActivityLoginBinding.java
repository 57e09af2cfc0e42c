/*
 * Declares the views of activity_login as final fields plus the click listener variable, and
 * leaves the setter and the binding pass to a subclass. The inflate overloads inflate the layout
 * through DataBindingUtil, and the bind overloads wrap a view that is already inflated; each
 * overload without a component falls back to DataBindingUtil.getDefaultComponent().
 */
package com.pelnofen.watermanager.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnofen.watermanager.R;

/**
 * Typed access to the views of the activity_login layout and its one variable, the click listener
 * of the commit button and the clear-password row.
 */
public abstract class ActivityLoginBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final EditText edtPwd;
    @NonNull
    public final LinearLayout llDel;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llPwd;
    @NonNull
    public final TextView systemInfo;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Parameter order must match the order in which a subclass casts its bindings array slots.
     */
    protected ActivityLoginBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnCommit, EditText edtName, EditText edtPwd, LinearLayout llDel, LinearLayout llName, LinearLayout llPwd, TextView systemInfo) {
        // The local field count tells the base class how many observable fields to track; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.edtName = edtName;
        this.edtPwd = edtPwd;
        this.llDel = llDel;
        this.llName = llName;
        this.llPwd = llPwd;
        this.systemInfo = systemInfo;
    }

    /**
     * Implementations give the listener to btnCommit and llDel on the next binding pass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    /**
     * Returns the last listener set, which the views hold only after the next binding pass.
     */
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while DataBindingUtil maps activity_login to a subclass of this
        // type.
        return (ActivityLoginBinding) android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root detached, so the caller must add
        // it to a view tree.
        return (ActivityLoginBinding) android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    /**
     * Same as the two-argument bind, using the default component.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from activity_login; the cast fails for another layout's view.
     */
    public static ActivityLoginBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
