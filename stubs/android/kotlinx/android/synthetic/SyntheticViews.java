/*
 * Helper of the stand-ins for the Kotlin Android Extensions view properties
 * (kotlinx.android.synthetic.main.*): finds a view by id in an activity or a fragment.
 * Written in Java so that Kotlin sees its results as platform types, as it sees the real
 * synthetic properties: callers may compare them with null and also use them directly.
 */
package kotlinx.android.synthetic;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * View lookup for the synthetic view properties.
 */
public final class SyntheticViews {

    private SyntheticViews() {
    }

    /** The view with this id in the activity's content, or null. */
    public static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The view with this id in the fragment's view; null while the fragment has no view. */
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
