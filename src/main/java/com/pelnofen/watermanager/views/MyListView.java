/*
 * A ListView whose own key listener scrolls by one row when D-pad up or down moves the selection.
 * moveFocus converts the next selected position to a child index, then compares that row's screen
 * top with the list top plus eight row heights to choose the scroll direction. The listener
 * returns false, so ListView still handles the key.
 */
package com.pelnofen.watermanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super() returns and before this line, so instance and
        // mOnKeyListener are already set.
        instance.setOnKeyListener(mOnKeyListener);
    }

    private MyListView instance = this;
    private TextView mFocus;
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    moveFocus(keyCode,v);
                }
            }
            return false;
        }
        private void moveFocus(int keyCode, View v) {
            int selection = instance.getSelectedItemPosition();
            int position = 0;//相对于当前屏幕的item的index。
            if (selection == ListView.INVALID_POSITION)
                return;
            // Example: selection 10 with first visible position 7 and down pressed gives child
            // index 4. At either end of the list the current row is used.
            if (selection < instance.getAdapter().getCount() - 1  &&  keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                position = selection+1- getFirstVisiblePosition();
            }else if (selection > 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                position = selection-1- getFirstVisiblePosition();
            }else {
                position = selection- getFirstVisiblePosition();
            }
            mFocus = (TextView) instance.getChildAt(position);
            if (mFocus == null)
                return;
            int[] location = new int[2];
            instance.getLocationOnScreen(location);
            int[] location2 = new int[2];
            mFocus.getLocationOnScreen(location2);
            // For a list top of 100 and h=50 the threshold is 500; a row at 450 scrolls by
            // getScrollY()-50.
            int h = mFocus.getHeight()+2;
            if (location2[1] < location[1] + h*8){
                instance.smoothScrollBy(instance.getScrollY()-h,0);
            }
            if (location2[1] > location[1] + h*8){
                instance.smoothScrollBy(instance.getScrollY()+h,0);
            }
        }
    };
}
