/*
 * Callback for a click on a page, receiving the clicked view and its position.
 */
package com.pelnofen.watermanager.views;

import android.view.View;

public interface OnPageClickListener {
    void onPageClick(View view, int position);
}
