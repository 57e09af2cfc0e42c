/*
 * Hosts a two-page rotation between BMainFragment and DataBFragment. Every page change goes
 * through myHandler: message 0 selects the first page, and any other value selects the second.
 * Those messages come from a delayed message sent at startup and from EventBus events received in
 * onMessageEvent. The activity registers with EventBus in onStart and unregisters in onDestroy.
 */
package com.pelnofen.watermanager.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity

import com.pelnofen.watermanager.R
import com.pelnofen.watermanager.adapter.EventMessage
import com.pelnofen.watermanager.cache.DataCache

import kotlinx.android.synthetic.main.activity_view_pager.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewPagerActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    private var pos = 0
    /**
     * Cleared when a drag starts and set again by any later non-idle state, or by an idle that
     * follows a drag.
     */
    var isLast = true
    @SuppressLint("HandlerLeak")
    private val myHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                viewpager.currentItem = 0
            } else {
                viewpager.currentItem = 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager)
        initView()
    }

    private fun initView() {

        viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Even positions give the summary page and odd ones the data page; with a count of
                // 2 that means page 0 and page 1.
                return if (position % 2 == 0) {
                    BMainFragment()
                } else {
                    DataBFragment()
                }
            }

            override fun getCount(): Int {
                return 2
            }
        }
        // With only two pages, this limit keeps both fragments' views alive while the other page
        // is shown.
        viewpager.offscreenPageLimit = 2
        // After cache_time seconds the pager moves to the second page once; later switches come
        // from events.
        myHandler.sendEmptyMessageDelayed(1, 1000 * DataCache.cache_time.toLong())
    }

    override fun onPageScrollStateChanged(state: Int) {
        // A drag clears isLast, settling sets it back, and an idle reached while isLast is true
        // jumps to the first page. So drag, settle, idle gives false, then true, then page 0.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isLast = false
        } else if (state == ViewPager.SCROLL_STATE_IDLE && isLast) {
            viewpager.currentItem=0
        } else isLast = true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        pos = position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only this exact text selects the first page; any other text, including the one
        // BMainFragment posts, selects the second.
        if (event.message == "切换主页") {
            myHandler.sendEmptyMessage(0)
        } else {
            myHandler.sendEmptyMessage(1)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after onStop, while unregistering only happens in onDestroy
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        myHandler.removeCallbacksAndMessages(null)
    }
}
