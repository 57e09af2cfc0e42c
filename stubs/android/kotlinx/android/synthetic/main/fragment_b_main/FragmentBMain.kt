/*
 * Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_b_main
 * (kotlinx.android.synthetic.main.fragment_b_main), as BMainFragment uses them: each property
 * is the view whose id has the same name, looked up in the fragment's view. It is null while
 * the fragment has no view. The types are platform types (from SyntheticViews), as with the
 * real properties, so `txt_time != null` and direct use like `txt_time.text = ...` both compile.
 */
package kotlinx.android.synthetic.main.fragment_b_main

import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelnofen.watermanager.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.txt_time get() = SyntheticViews.find<TextView>(this, R.id.txt_time)

val Fragment.equipTitle get() = SyntheticViews.find<TextView>(this, R.id.equipTitle)

val Fragment.projectName get() = SyntheticViews.find<TextView>(this, R.id.projectName)

val Fragment.customerEquipNum get() = SyntheticViews.find<TextView>(this, R.id.customerEquipNum)

val Fragment.waterNum get() = SyntheticViews.find<TextView>(this, R.id.waterNum)

val Fragment.attentNum get() = SyntheticViews.find<TextView>(this, R.id.attentNum)

val Fragment.serviceNum get() = SyntheticViews.find<TextView>(this, R.id.serviceNum)

val Fragment.system_info get() = SyntheticViews.find<TextView>(this, R.id.system_info)

/** The QR panel; only its visibility is set. */
val Fragment.qrLayout get() = SyntheticViews.find<View>(this, R.id.qrLayout)

val Fragment.imgQr get() = SyntheticViews.find<ImageView>(this, R.id.imgQr)

/** The image grid; its children (at least five) are ImageViews. */
val Fragment.imgLayout get() = SyntheticViews.find<ViewGroup>(this, R.id.imgLayout)
