package com.pelnofen.watermanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView of the choice dialogs (layout dialog_chocieproject); the dialogs use it as a
 * plain ListView and drive it with their own key handling.
 */
public class SmoothScrollListView extends ListView {

    public SmoothScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
