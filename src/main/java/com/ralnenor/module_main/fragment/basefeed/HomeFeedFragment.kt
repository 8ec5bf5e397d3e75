/*
 * Feed screen on fragment_home_feed that makes the background image ivBg follow the top of the
 * list while it scrolls, and colours the refresh header white. Each scroll callback recomputes the
 * image offset from whichever of the first three rows is still laid out. Row heights seen earlier
 * are cached so the offset stays continuous after those rows leave the screen.
 */
package com.ralnenor.module_main.fragment.basefeed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentHomeFeedBinding
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean

/**
 * 信息流
 */
abstract class HomeFeedFragment<VM: BaseListViewModel<HomeNewsBean>> (
    private val channelItem: ChannelItem? = null
): HomeFeedCommonFragment<VM, FragmentHomeFeedBinding>(channelItem) {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_home_feed)
    }

    /**
     * Offset used to park the image once the list has scrolled past the first three rows.
     */
    private val maxScrollCheck = 452.dp
    /**
     * Cached heights of rows 0 and 1 from the last time they were laid out; they are reused after
     * those rows scroll away.
     */
    var firstViewHeight = 0
    var secondViewHeight = 0

    // Moves the background image along with the first three rows of the list
    private fun imgFollowScroll() {
        val layoutManager = mBinding.rv.layoutManager as LinearLayoutManager

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Once a row after index 2 is first visible, the image is fixed at -maxScrollCheck instead
        // of tracking a row.
        if (firstVisiblePosition > 2) {
            mBinding.ivBg.translationY = -maxScrollCheck.toFloat()
            return
        }

        // The elvis chain uses the first of rows 0, 1 and 2 that is still attached and lines the
        // image up with where row 0 would start. For example, if row 0 is gone, row 1's top is 40,
        // firstViewHeight is 300 and 8.dp is 24px, the result is 40 - 300 - 24 = -284.
        layoutManager.findViewByPosition(0)?.let {
            firstViewHeight = it.measuredHeight
            mBinding.ivBg.translationY = it.top.toFloat()
        } ?: layoutManager.findViewByPosition(1)?.let {
            secondViewHeight = it.measuredHeight
            mBinding.ivBg.translationY = it.top.toFloat() - firstViewHeight - 8.dp
        } ?: layoutManager.findViewByPosition(2)?.let {
            mBinding.ivBg.translationY = it.top.toFloat() - 16.dp - firstViewHeight - secondViewHeight
        }
    }

    override fun initView(view: View) {
        viewRv = mBinding.rv
        viewRefresh = mBinding.refresh
        super.initView(view)

        // Recomputed on every scroll callback, whatever the dx and dy values.
        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                imgFollowScroll()
            }
        })

        // The accent, the refresh icon and the title all turn white; the title lookup is
        // null-safe.
        mBinding.refreshHead.setAccentColor(Color.WHITE)
        mBinding.refreshHead.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.refresh_gif_icon_white)
        mBinding.refreshHead.findViewById<TextView>(R.id.srl_classics_title)?.setTextColor(Color.WHITE)
    }

}
