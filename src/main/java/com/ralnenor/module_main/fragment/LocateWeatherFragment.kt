/*
 * Shows a local weather header above a location-based news feed for one channel, and lets the user
 * switch that channel's area. initView assigns the list and refresh views, then attaches the
 * header to the adapter. Each refresh sends the channel uuid and the last cached coordinates to
 * the view model and reloads the weather for the channel name. When an area is picked in
 * SelectAreaForChannelActivity, the result rewrites the shared channel object in place, clears the
 * old list, refreshes, and saves the choice.
 */
package com.ralnenor.module_main.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.RecyclerViewDivider
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.SelectAreaForChannelActivity
import com.ralnenor.module_main.databinding.FragmentLocateWeatherBinding
import com.ralnenor.module_main.databinding.LayoutWeatherHeaderBinding
import com.ralnenor.module_main.fragment.basefeed.HomeFeedCommonFragment
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.ralnenor.module_main.utils.location.LocationCacheUtil
import com.ralnenor.module_main.vm.LocateWeatherVM
import me.drarebex.utils.ktx.onDebouncedClick

class LocateWeatherFragment(private val channel: ChannelItem = ChannelItem("1", "郑州")) :
    HomeFeedCommonFragment<LocateWeatherVM, FragmentLocateWeatherBinding>(channel) {

    /**
     * Lazily inflated once per fragment instance, so the same header view outlives view
     * recreation; it has no parent when inflated.
     */
    private val headerBinding: LayoutWeatherHeaderBinding by lazy {
        DataBindingUtil.inflate<LayoutWeatherHeaderBinding>(
            LayoutInflater.from(context),
            R.layout.layout_weather_header,
            null,
            false)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_locate_weather)
    }


    /**
     * The header is attached only after super.initView has run.
     */
    override fun initView(view: View) {
        viewRv = mBinding.rv
        viewRefresh = mBinding.refresh
        super.initView(view)
        addWeatherView()
    }


    /**
     * 添加天气头部
     */
    private fun addWeatherView() {
        headerBinding.tvSwitch.onDebouncedClick {
            val intent = Intent(activity, SelectAreaForChannelActivity::class.java)
            intent.putExtra("areaName", channel.name)
            startActivityForResult(intent, CHANGE_LOCATE)
        }

        (headerBinding.root.parent as ViewGroup?)?.removeAllViews()
        mAdapter.addHeaderView(headerBinding.root)
    }



    /**
     * 地区切换
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        if (requestCode == CHANGE_LOCATE && resultCode == Activity.RESULT_OK) {
            val name = data.getStringExtra("name") ?: ""
            val id = data.getStringExtra("id") ?: ""
            logError("LocateWeather name:$name, getId:$id")
            // Nothing changes when the same area is picked again or no name came back, so an
            // unchanged pick does not trigger a reload.
            if (id == channel.uuid || name.isEmpty()) return

            // The old area's items are cleared before the uuid changes, so the refresh that
            // follows does not mix them with the new area's results.
            mViewModel.refreshListData?.clear()

            channel.uuid = id
            channel.name = name
            tryToRefresh()
            //保存到本地
            mViewModel.saveCityChannelInfo(id) {
                val parent = parentFragment
                if (parent is HomeFragment) {
                    parent.updateLocateChannel(name, id, true)
                }
            }
            setCurrentSortId(channel.uuid.toString())
            setCurrentSortName(channel.name.toString())
        }
    }

    /**
     * 重新加载时刷新天气
     */
    override fun reloadData() {
        super.reloadData()
        loadWeather()
    }

    /**
     * 加载天气
     */
    private fun loadWeather() {
        // Weather is looked up by channel name, not uuid, so it follows the name set when the area
        // changes.
        mViewModel.getWeather(channel.name) { result ->
            if (result?.now == null) {
                headerBinding.layoutWeather.gone()
                headerBinding.tvWeatherFail.visible()
            } else {
                headerBinding.layoutWeather.visible()
                headerBinding.tvWeatherFail.gone()
                headerBinding.tvWeather.text = result.now.text ?: ""
                // A null temperature still shows the bare degree sign.
                headerBinding.tvTemp.text = "${result.now.temp ?: ""}°"
                headerBinding.tvWind.text = "${result.now.windDir ?: ""}${result.now.windScale ?: ""}级"

                // The icon is resolved by resource name at runtime. For example, icon 805 maps to
                // "100" and resolves "a_100_fill". getIdentifier returns 0 when no drawable has
                // that name.
                headerBinding.ivWeather.setImageResource(
                    resources.getIdentifier(
                        "a_${weatherIcon(result.now.icon
                            ?: 0)}_fill", "drawable", context?.packageName
                    )
                )
            }
        }
    }


    override fun tryToRefresh() {
        // Without a cached location, both coordinates are sent as the string "0".
        LocationCacheUtil.getLastLocation().let { loc ->
            mViewModel.tryToRefresh(channel.uuid,
                loc?.latitude ?: "0",
                loc?.longitude ?: "0")
        }
        //加载天气
        loadWeather()
    }

    override fun tryToLoadMore() {
        LocationCacheUtil.getLastLocation().let { loc ->
            mViewModel.tryToNextPage(channel.uuid,
                loc?.latitude ?: "0",
                loc?.longitude ?: "0")
        }
    }

    override fun lazyLoadData() {
        tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean,
    ) {
        super.onListItemInserted(totalData, nowData, isRefresh)
        if (isRefresh) {
            // Only the first item decoration is checked. The view model's no-divider positions are
            // applied on refresh only, and only when the list is non-empty.
            if (viewRv.itemDecorationCount > 0 && viewRv.getItemDecorationAt(0) is RecyclerViewDivider) {
                if(mViewModel.noDividerPos.isNotEmpty())
                    (viewRv.getItemDecorationAt(0) as RecyclerViewDivider).setNoDividerPos(mViewModel.noDividerPos)
            }
        }
    }


    //天气转码
    private fun weatherIcon(code: Int) = when (code) {
        in (800 until 1000) -> "100"
        154 -> "104"
        305 -> "399"
        315 -> "307"
        in (501 until 509) -> "501"
        in (509 until 516) -> "509"
        310 -> "316"
        300 -> "350"
        351 -> "301"
        else -> "$code"
    }


}

/**
 * Request code that onActivityResult matches to recognise the area-selection result.
 */
const val CHANGE_LOCATE = 100
