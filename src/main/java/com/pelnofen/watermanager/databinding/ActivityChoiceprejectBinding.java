/*
 * Declares typed handles to the views of the activity_choicepreject layout and two bindable
 * variables, a String and a click listener. Static inflate and bind factories pass that layout id
 * to DataBindingUtil, which creates the concrete binding mapped to the id and casts it to this
 * type. Callers therefore get each view as a final field. The setters are abstract: a subclass
 * stores the value in the protected field and schedules the pass that writes it into the views.
 * The getters return those stored fields.
 */
package com.pelnofen.watermanager.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityChoiceprejectBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the subclass's mapped view array
     * and is never reassigned.
     */
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final LinearLayout llArea;
    @NonNull
    public final LinearLayout llItem2;
    @NonNull
    public final LinearLayout llItem3;
    @NonNull
    public final LinearLayout llItem4;
    @NonNull
    public final LinearLayout llProject;
    @NonNull
    public final LinearLayout llSet;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final TextView systemInfo;
    @NonNull
    public final TextView txtArea;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtItem2;
    @NonNull
    public final TextView txtItem3;
    @NonNull
    public final TextView txtItem4;
    @NonNull
    public final TextView txtProject;
    @NonNull
    public final TextView txtSet;
    @NonNull
    public final TextView txtTime;
    /**
     * Only the subclass setters write these fields, and they also mark the value dirty. A getter
     * can therefore return a value that the views do not show until the pending binding pass runs.
     */
    @Bindable
    protected String mVal;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The subclass must pass views in exactly this parameter order, or views land in the wrong
     * fields. _localFieldCount is the number of observable fields the binding tracks.
     */
    protected ActivityChoiceprejectBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnCommit, LinearLayout llArea, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4, LinearLayout llProject, LinearLayout llSet, LinearLayout llTime, TextView systemInfo, TextView txtArea, TextView txtContent, TextView txtItem2, TextView txtItem3, TextView txtItem4, TextView txtProject, TextView txtSet, TextView txtTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.llArea = llArea;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.llItem4 = llItem4;
        this.llProject = llProject;
        this.llSet = llSet;
        this.llTime = llTime;
        this.systemInfo = systemInfo;
        this.txtArea = txtArea;
        this.txtContent = txtContent;
        this.txtItem2 = txtItem2;
        this.txtItem3 = txtItem3;
        this.txtItem4 = txtItem4;
        this.txtProject = txtProject;
        this.txtSet = txtSet;
        this.txtTime = txtTime;
    }

    /**
     * Implementations store the value and schedule a rebind. The text views change on the next
     * binding pass, not during this call.
     */
    public abstract void setVal(@Nullable String Val);

    @Nullable
    public String getVal() {
        return mVal;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app has
     * set one.
     */
    @NonNull
    public static ActivityChoiceprejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, DataBindingUtil still binds the newly added layout root rather
     * than root itself. When it is false, root only supplies layout params.
     */
    @NonNull
    public static ActivityChoiceprejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChoiceprejectBinding) android.databinding.DataBindingUtil.<ActivityChoiceprejectBinding>inflate(inflater, com.pelnofen.watermanager.R.layout.activity_choicepreject, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ActivityChoiceprejectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChoiceprejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChoiceprejectBinding) android.databinding.DataBindingUtil.<ActivityChoiceprejectBinding>inflate(inflater, com.pelnofen.watermanager.R.layout.activity_choicepreject, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_choicepreject. The layout id tells the runtime
     * which binding class to build.
     */
    public static ActivityChoiceprejectBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChoiceprejectBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChoiceprejectBinding)bind(bindingComponent, view, com.pelnofen.watermanager.R.layout.activity_choicepreject);
    }
}
