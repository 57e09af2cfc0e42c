/*
 * Stand-in for the Kotlin Android Extensions synthetic properties of layout
 * activity_view_pager (kotlinx.android.synthetic.main.activity_view_pager), as
 * ViewPagerActivity uses them: each property is the view whose id has the same name.
 */
package kotlinx.android.synthetic.main.activity_view_pager

import android.app.Activity
import android.support.v4.view.ViewPager
import com.pelnofen.watermanager.R
import kotlinx.android.synthetic.SyntheticViews

/** The pager with id `viewpager`; read only after setContentView. */
val Activity.viewpager: ViewPager
    get() = SyntheticViews.find(this, R.id.viewpager)
