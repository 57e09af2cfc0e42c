/*
 * Connects seven layouts of this app to their generated binding classes and to the names behind
 * the BR ids. For one root view, getDataBinder turns the layout resource id into a local number
 * from 1 to 7, checks that the view's tag is the string expected for that layout, and builds the
 * matching binding. getLayoutId goes the other way, from such a tag back to the resource id, and
 * convertBrIdToString turns a BR id into its name. All state lives in static tables that are
 * filled once and only read afterwards. collectDependencies adds the base adapters mapper from the
 * data binding library.
 */
package com.pelnofen.watermanager;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnofen.watermanager.databinding.ActivityChoiceprejectBindingImpl;
import com.pelnofen.watermanager.databinding.ActivityDataBindingImpl;
import com.pelnofen.watermanager.databinding.ActivityDatabBindingImpl;
import com.pelnofen.watermanager.databinding.ActivityLoginBindingImpl;
import com.pelnofen.watermanager.databinding.ActivityTestBindingImpl;
import com.pelnofen.watermanager.databinding.ViewpagerItemBindingImpl;
import com.pelnofen.watermanager.databinding.ViewpagerItembBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a key it does not hold, so a local number of 0 means the
     * layout is not one of these seven.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);
    /**
     * These numbers must agree with the values put in the static block below and with the case
     * labels in getDataBinder, so a change to one needs the same change to the others.
     */
    private static final int LAYOUT_ACTIVITYCHOICEPREJECT = 1;
    private static final int LAYOUT_ACTIVITYDATA = 2;
    private static final int LAYOUT_ACTIVITYDATAB = 3;
    private static final int LAYOUT_ACTIVITYLOGIN = 4;
    private static final int LAYOUT_ACTIVITYTEST = 5;
    private static final int LAYOUT_VIEWPAGERITEM = 6;
    private static final int LAYOUT_VIEWPAGERITEMB = 7;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choicepreject, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datab, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_item, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_itemb, 7);
    }

    @Override // android.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The list holds a single mapper, the library's base adapters mapper, that callers can
        // also search.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layoutId equal to R.layout.activity_login looks up 4, which leads to case 4
        // and an ActivityLoginBindingImpl.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The root view's tag is how the layout is identified, so a missing tag is an error
            // here rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case needs the tag "layout/<name>_0" for its layout; any other tag throws
            // IllegalArgumentException naming the layout and the tag it got.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_choicepreject_0".equals(tag)) {
                        return new ActivityChoiceprejectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choicepreject is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_data_0".equals(tag)) {
                        return new ActivityDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_data is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_datab_0".equals(tag)) {
                        return new ActivityDatabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_datab is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_test_0".equals(tag)) {
                        return new ActivityTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
                case 6:
                    if ("layout/viewpager_item_0".equals(tag)) {
                        return new ViewpagerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewpager_item is invalid. Received: " + tag);
                case 7:
                    if ("layout/viewpager_itemb_0".equals(tag)) {
                        return new ViewpagerItembBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for viewpager_itemb is invalid. Received: " + tag);
                default:
                    return null;
            }
        }
        // A layout id from outside this table gives null, not an exception.
        return null;
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null, empty and unknown-layout checks come first, so views[0] is only read when the
        // array has at least one element.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // android.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // tmpVal is assigned inside the condition, and a null tag skips the lookup; both a null
        // tag and an unknown tag give 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // android.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Example: 4 gives "onClickListener", and an id with no entry gives null from
        // SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The keys are the same numbers as the constants in BR, each paired with that constant's name.
     */
    private static class InnerBrLookup {

        static final SparseArray<String> sKeys = new SparseArray<>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "val");
            sKeys.put(2, "percentInfo");
            sKeys.put(3, "collectDataInfo");
            sKeys.put(4, "onClickListener");
            sKeys.put(5, "info");
        }
    }

    private static class InnerLayoutIdLookup {

        /**
         * Holds the reverse of the tag check in getDataBinder: each "layout/<name>_0" tag maps to
         * its layout resource id. As a nested class it is only initialized on first use, when
         * getLayoutId looks up a non-null tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(7);

        static {
            sKeys.put("layout/activity_choicepreject_0", R.layout.activity_choicepreject);
            sKeys.put("layout/activity_data_0", R.layout.activity_data);
            sKeys.put("layout/activity_datab_0", R.layout.activity_datab);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_test_0", R.layout.activity_test);
            sKeys.put("layout/viewpager_item_0", R.layout.viewpager_item);
            sKeys.put("layout/viewpager_itemb_0", R.layout.viewpager_itemb);
        }
    }
}
