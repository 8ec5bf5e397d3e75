/*
 * Lets the user switch to a channel area, either from a grid of recent picks restored from
 * preferences or from the full list loaded through the view model. Both lists route a tap to
 * setResult. setResult returns the pick's id and name, moves the pick to the front of the recent
 * list, saves up to three entries and finishes. The location label is refreshed by setCurrentCity
 * once a matching activity result arrives.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesStringCommit
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySelectAreaForChannelBinding
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.RecommendChannelAreaModel
import com.ralnenor.module_main.model.RegionModel
import com.ralnenor.module_main.utils.location.requestSingleLocation
import com.ralnenor.module_main.vm.SelectAreaViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.map.geolocation.TencentLocation
import java.lang.reflect.Type
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 切换地区时的频道列表选择，选择结果通过 setResult 返回
 */
class SelectAreaForChannelActivity :
    BaseActivity<SelectAreaViewModel, ActivitySelectAreaForChannelBinding>() {

    private var location: TencentLocation? = null
    private var selectRegion: RegionModel? = null
    private var recentAreaList: ArrayList<ChannelItem> = arrayListOf()
    private var address = ""

    private val childTopicTitle = ArrayList<String>()

    /**
     * A city such as "郑州市" loses its trailing 市 and shows as "郑州". A null location or a city that
     * is blank after trimming shows the fixed default name.
     */
    private fun setCurrentCity(location: TencentLocation?) {
        this.location = location
        var name = location?.city ?: "郑州"
        if (name.trim().isEmpty()) {
            mBinding.tvLocation.text = "郑州"
        } else {
            if (name.endsWith("市")) name = name.substringBeforeLast("市")
            mBinding.tvLocation.text = name
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_select_area_for_channel)
    }

    override fun initView() {
        setLoadSir(mBinding.rlContent)
        mBinding.tvLocation.text = "正在获取定位..."
        val areaName = intent.getStringExtra("areaName")
        mBinding.tvSelectArea.text = "当前选择位置 $areaName"
        // The TypeToken keeps the generic element type so that Gson can build ChannelItem objects
        // instead of untyped maps.
        var newBack: Type = object : TypeToken<ArrayList<ChannelItem>>() {}.type
        var str = getPreferencesString("recentClickArea", "")
        if (!str.isNullOrEmpty()) {
            try {
                // The stored JSON is parsed as a ChannelItem list. If parsing throws, the saved
                // value is reset to empty so the next launch starts clean.
                recentAreaList = Gson().fromJson(str, newBack)
            } catch (e: Exception) {
                putPreferencesStringCommit("recentClickArea", "")
            }
        }
        // The grid has three columns with 3dp spacing, which matches the three entries setResult
        // keeps.
        mBinding.rvRecent.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvRecent.adapter = RecentAreaAdapter(this, recentAreaList) { setResult(it) }
        mBinding.rvRecent.addItemDecoration(
            GridSpacingItemDecoration(
                3, 3.dp, false
            )
        )
        // This check runs only once, on the restored list, so the grid and its title stay hidden
        // for the rest of this screen.
        if (recentAreaList.isEmpty()) {
            mBinding.rvRecent.gone()
            mBinding.tvRecentTitle.gone()
        }
    }

    override fun finish() {
        super.finish()
    }

    @OptIn(ExperimentalStdlibApi::class) // AreaAdapter is marked experimental
    override fun initData() {
        childTopicTitle.clear()
        // If the callback value is null, no adapter is set for the full list.
        mViewModel.getChannelList {
            it?.let {
                mBinding.recyclerView.adapter = AreaAdapter(this, it) {
                    setResult(it)
                }
            }
        }
    }

    override fun initViewObservable() {
        mBinding.tvLocation.onDebouncedClick {
        }

    }

    override fun pageTitle(): String = "切换地区"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, or a missing data intent, stops here. Only request code 153
        // then asks for a single location and updates the city label.
        when {
            RESULT_OK != resultCode -> {
                return
            }
            data == null -> {
                return
            }
            requestCode == 153 -> {
                requestSingleLocation {
                    setCurrentCity(it)
                }
            }

        }

    }

    /**
     * The result carries uuid as "id" and name as "name". An earlier entry with the same uuid is
     * removed (the last one if there are several), and the pick is inserted first. Only the first
     * three entries are written, with a commit. Example: with [A, B, C], picking D gives [D, A, B,
     * C] in memory and [D, A, B] in storage.
     */
    fun setResult(model: ChannelItem) {

        val resultIntent = Intent()
        resultIntent.putExtra("id", model.uuid)
        resultIntent.putExtra("name", model.name)
        setResult(RESULT_OK, resultIntent)
        //遍历重复排除
        var index = -1

        for (i in recentAreaList.indices) {
            if (recentAreaList[i].uuid == model.uuid)
                index = i
        }
        if (index != -1)
            recentAreaList.removeAt(index)
        recentAreaList.add(0, model)
        val limitList = if (recentAreaList.size > 3)
            recentAreaList.subList(0, 3)
        else
            recentAreaList
        //把list 转换成json字符串
        val json = Gson().toJson(limitList)
        putPreferencesStringCommit("recentClickArea", json)
        finish()
    }


}

/**
 * A null receiver does nothing. The area name is shown in the header as the current selection.
 */
fun Context?.selectArea(areaName:String) {
    if (this == null) return
    val intent = Intent(this, SelectAreaForChannelActivity::class.java)
    intent.putExtra("areaName", areaName)
    this?.startActivity(intent)
}
