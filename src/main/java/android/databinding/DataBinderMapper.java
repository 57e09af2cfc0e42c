package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that the data binding library creates (DataBindingUtil does
 * {@code new DataBinderMapper()}), written by hand where the binding compiler would generate it.
 * A plain instance asks the app's {@code com.pelnofen.watermanager.DataBinderMapperImpl} and the
 * mappers that its {@link #collectDependencies()} lists, in that order. Subclasses override the
 * lookups and hold no delegates, so they never recurse.
 */
public class DataBinderMapper {

    /** The app's minSdkVersion; ViewDataBinding reads it when it loads. */
    public static final int TARGET_MIN_SDK = 19;

    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapper() {
        if (getClass() == DataBinderMapper.class) {
            add(new com.pelnofen.watermanager.DataBinderMapperImpl());
        }
    }

    /** Adds a mapper and, once per class, the mappers it depends on. */
    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    /** The mappers to ask after this one; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** The binding for a layout with one root view, or null when no mapper knows the layout. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The binding for a layout with several root views, or null when no mapper knows it. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The layout id for a root tag such as "layout/activity_login_0", or 0 when unknown. */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    /** The name of a BR id, or null when unknown. */
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
