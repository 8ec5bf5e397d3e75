/*
 * Shows an advertisement image in a floating view on the main page and splits taps on it into a
 * close area and an open area. show fills the image and makes the view visible, and dealClickEvent
 * gets the tap coordinates from the base class. A tap either hides the view and runs the onClosed
 * callback, or passes the current ad to handleAdClick.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.dpf
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewAdMainFloatingBinding
import com.ralnenor.module_main.manager.FROM_FLOATINF
import com.ralnenor.module_main.manager.handleAdClick
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.widget.publish_floating.FloatingView

/**
 * 主页面悬浮广告
 * */
class AdFloatingView(context: Context, attr: AttributeSet?) : FloatingView(context, attr) {

    private val binding = DataBindingUtil.inflate<ViewAdMainFloatingBinding>(
        LayoutInflater.from(context), R.layout.view_ad_main_floating, this, true
    )
    /**
     * Cleared by close, so a tap handled after closing passes null to handleAdClick.
     */
    private var ad: AdvertModel? = null

    init {
        edgeXY = 16.dpf
    }

    private var onClosed: () -> Unit = {}

    fun setOnClosed(listener: () -> Unit) {
        onClosed = listener
    }

    fun show(ad: AdvertModel, isClosed: Boolean) {
        // When the caller reports the ad as already closed, nothing changes: visibility and the
        // stored ad stay as they were.
        if (isClosed) return

        visible()
        this.ad = ad
        binding.ivAd.load(ad.img, R.drawable.loading_1_1)
    }

    private fun close() {
        gone()
        this.ad = null
    }

    private fun adClick() {
        val context = context
        if (context is AppCompatActivity) {
            handleAdClick(context, ad, FROM_FLOATINF)
        }
    }

    override fun dealClickEvent(x: Float, y: Float) {
        super.dealClickEvent(x, y)
        val leftX = 82.dpf
        val rightX = 100.dpf
        val topY = 0f
        val bottomY = 18.dpf
        // The close area is x 82 to 100dp and y 0 to 18dp, and the ad area is the band from 18dp
        // to 118dp down at any x.
        if (x in leftX..rightX && y in topY..bottomY) {
            close()
            onClosed()
        } else if (y in bottomY..(100.dpf + bottomY)) {
            adClick()
        }
    }

}
