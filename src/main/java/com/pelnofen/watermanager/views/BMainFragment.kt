/*
 * Shows a project's equipment summary. On creation, on resume and whenever the pager makes it
 * visible, it requests the project info for the level and id held in DataCache and fills the text
 * views, QR panel and image grid from the parsed EquipInfo. Each time it becomes visible it also
 * refreshes the clock label and starts a Timer. After DataCache.cache_time seconds that timer
 * posts an EventBus message, which ViewPagerActivity turns into a page change. The timer is
 * cancelled when the page is hidden and in onDestroy.
 */
package com.pelnofen.watermanager.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pelnofen.watermanager.R
import com.pelnofen.watermanager.adapter.EventMessage
import com.pelnofen.watermanager.cache.DataCache
import com.pelnofen.watermanager.model.EquipInfo
import com.pelnofen.watermanager.utils.HttpUtils
import com.pelnofen.watermanager.utils.MyCallback

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_b_main.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import org.xutils.ex.HttpException
import org.xutils.http.RequestParams

class BMainFragment : Fragment() {

    /**
     * Holds only the latest scheduled timer; each visibility change and onDestroy cancel it.
     */
    private var timer: Timer? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_b_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs the first load once the activity exists, because the callback passes activity to
        // MyCallback and to the error dialogs.
        getProjectInfoByLevelId()
    }

    /**
     * The request is asynchronous, so the views are filled later, inside onSuccess, and only after
     * a parse that succeeds.
     */
    private fun getProjectInfoByLevelId() {
        val params = RequestParams("${HttpUtils.BaseUrl}/interconnect-server/business/getProjectInfoByLevelId")
        params.addQueryStringParameter("level", DataCache.level)
        params.addQueryStringParameter("id", DataCache.id)
        HttpUtils.getRequest(params, object : MyCallback(activity) {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
                Log.e("MSG", result)
                try {
                    val jsonObject = JSONObject(result)
                    // A missing success key throws JSONException, which is caught below; when
                    // success is false the screen stays unchanged.
                    val success = jsonObject.getBoolean("success")
                    if (success) {
                        val equipInfo = JSON.parseObject(jsonObject.getString("data"), EquipInfo::class.java)
                        setData(equipInfo)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(throwable: Throwable, isOnCallback: Boolean) {
                throwable.printStackTrace()
                super.onError(throwable, isOnCallback)
                // A 404 and any other HTTP status get different dialogs, and connection and
                // unknown-host failures get a network dialog. Every other throwable shows no
                // dialog here.
                if (throwable is HttpException) {
                    if (throwable.code == 404) {
                        HttpUtils.showErrorDialog(activity, "服务器正在维护中！")
                    } else {
                        HttpUtils.showErrorDialog(activity, "服务器异常！")
                    }
                } else if (throwable is ConnectException || throwable is UnknownHostException) {
                    HttpUtils.showErrorDialog(activity, "网络异常！")
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Minutes are zero-padded but hours are not, so 09:05 shows as 9:05 and 14:30 as 14:30.
        val c = Calendar.getInstance()
        val minute = c[Calendar.MINUTE]
        txt_time.text = "${c[Calendar.HOUR_OF_DAY]}:$minute"
        if (minute < 10) {
            txt_time.text = "${c[Calendar.HOUR_OF_DAY]}:0$minute"
        }
        getProjectInfoByLevelId()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any earlier page-switch timer ends here, so only the one scheduled below can fire.
        timer?.cancel()
        // txt_time is null until the view has been created, and this can be called before that.
        // The check keeps that early call away from the views and the timer.
        if (isVisibleToUser && txt_time != null) {
            val c = Calendar.getInstance()
            val minute = c[Calendar.MINUTE]
            txt_time.text = "${c[Calendar.HOUR_OF_DAY]}:$minute"
            if (minute < 10) {
                txt_time.text = "${c[Calendar.HOUR_OF_DAY]}:0$minute"
            }
            getProjectInfoByLevelId()
            // After the cache interval, ask the pager to switch to the device page
            timer = Timer()
            // The delay is cache_time seconds, so 30 gives 30000 ms. run executes on the timer
            // thread, and the ThreadMode.MAIN subscriber in ViewPagerActivity receives the event
            // on the main thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    EventBus.getDefault().post(EventMessage.getInstance("切换设备页"))
                }
            }, 1000 * DataCache.cache_time.toLong())
        }
    }

    /**
     * Count fields that are null are shown as 0 rather than left blank.
     */
    private fun setData(equipInfo: EquipInfo) {
        equipTitle.text = "${equipInfo.projectName}—设备信息总览"
        projectName.text = equipInfo.projectName
        customerEquipNum.text = equipInfo.customerEquipNum ?: "0"
        waterNum.text = equipInfo.waterNum ?: "0"
        attentNum.text = equipInfo.attentNum ?: "0"
        serviceNum.text = equipInfo.serviceNum ?: "0"

        // With no QR path the panel is set to GONE, so it takes no space instead of leaving an
        // empty frame.
        if (equipInfo.qrimg.isNullOrEmpty()) {
            qrLayout.visibility = View.GONE
        } else {
            qrLayout.visibility = View.VISIBLE
            Glide.with(this)
                    .load("http://files.example:22122/" + equipInfo.qrimg)
                    .into(imgQr)

        }

        system_info.text = DataCache.cache_system_info

        // Pad the image list with empty entries so every slot gets a load request
        if (equipInfo.projectImage.size < 4) {
            for (i in equipInfo.projectImage.size..4) {
                equipInfo.projectImage.add("")
            }
        }

        // Each entry is loaded into the child of imgLayout at the same index, so the list order
        // decides which slot shows which image.
        equipInfo.projectImage.forEachIndexed { index, _ ->
            Glide.with(this)
                    .load("http://files.example:22122/" + equipInfo.projectImage[index])
                    .into(imgLayout.getChildAt(index) as ImageView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling discards the pending page-switch task, so no event is posted after the
        // fragment is gone.
        timer?.cancel()
    }
}
