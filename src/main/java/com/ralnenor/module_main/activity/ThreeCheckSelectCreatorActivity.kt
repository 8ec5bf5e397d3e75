/*
 * Lets the user pick a creator from a paged list or from a saved recent list, and returns the pick
 * to the caller with result code 200 and the model under the "user" extra. The base list activity
 * handles paging. The view model's refresh and next-page calls end in onListItemInserted, which
 * either replaces or appends adapter rows. Recent entries are parsed from a JSON preference string
 * in initData, before the first refresh starts. Any result with code 200 that comes back to this
 * screen is forwarded to its own caller.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

import androidx.core.view.isVisible
import androidx.databinding.ObservableList

import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckCreatorAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckSelectCreatorBinding
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.vm.ThreeCheckSelectCreatorViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.androidktx.core.dividerInset

import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckSelectCreatorActivity :
    BaseListActivity<ThreeCheckSelectCreatorViewModel, ActivityThreeCheckSelectCreatorBinding, ThreeCheckCreatorModel>() {

    /**
     * Stays empty when nothing saved parses to a list, and in that case the recent section is
     * never made visible.
     */
    private var recentUserList: ArrayList<ThreeCheckCreatorModel> = arrayListOf()

    private val userAdapter = ThreeCheckCreatorAdapter().apply {
        // A tap records the selected id, sets result 200 carrying the tapped model, and closes the
        // screen, so the caller receives exactly one pick.
        setOnItemClick { position, data ->
            setSelectId(data.id)
            setResult(200, Intent().putExtra("user", data))
            finish()
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<ThreeCheckCreatorModel>,
        nowData: ArrayList<ThreeCheckCreatorModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces every row. A later page only appends its rows and notifies that
        // range. For example, with 20 rows shown and 10 new ones, the call is
        // notifyItemRangeInserted(20, 10).
        if (isRefresh) {
            userAdapter.list.clear()
            userAdapter.list.addAll(nowData)
            userAdapter.notifyDataSetChanged()
        } else {
            val start = userAdapter.list.size
            userAdapter.list.addAll(nowData)
            userAdapter.notifyItemRangeInserted(start, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_three_check_select_creator)

    }

    override fun pageTitle(): String = "选择用户"

    override fun initParams() {
        super.initParams()

    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.smartRefreshLayout)
        setRefreshLayout(mBinding.smartRefreshLayout)
        mBinding.etSearch.onDebouncedClick {
            searchThreeCheckUCreator()
        }
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        mBinding.userLevelRv.adapter = userAdapter

    }

    override fun initData() {
        super.initData()
        loadRecentUse()
        mBinding.userLevelRv.dividerInset(0, 0, false, 16.getDp())
        mViewModel.tryToRefresh()
    }

    private fun loadRecentUse() {
        // The elvis fallback keeps the list non-null when Gson yields null.
        recentUserList = Gson().fromJson(
            getPreferencesString("three_check_recent_creator", ""),
            object : TypeToken<ArrayList<ThreeCheckCreatorModel>>() {}.type
        ) ?: arrayListOf()
        // The header, the list and the divider are shown only when at least one saved entry
        // exists. Otherwise they keep the visibility set by the layout.
        if (recentUserList.isNullOrEmpty().not()) {
            mBinding.llRecentUse.visible()
            mBinding.recentRv.visible()
            mBinding.line.visible()
            mBinding.recentRv.adapter =
                ThreeCheckCreatorAdapter().apply {
                    list.clear()
                    list.addAll(recentUserList)
                    setOnItemClick { position, data ->
                        setSelectId(data.id)
                        setResult(200, Intent().putExtra("user", data))
                        finish()
                    }
                }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The arrow starts selected to match the expanded recent list. The header click then
        // toggles the list's visibility and the arrow state together.
        mBinding.ivSelect.isSelected = true
        mBinding.llRecentUse.onDebouncedClick {
            if (mBinding.recentRv.isVisible) {
                mBinding.recentRv.gone()
                mBinding.ivSelect.isSelected = false
            } else {
                mBinding.recentRv.visible()
                mBinding.ivSelect.isSelected = true
            }
        }
        // Pull-to-refresh is off, so rows arrive only from the initial tryToRefresh and from
        // load-more.
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, even when its code is 200.
        if (data == null) return
        if (resultCode == 200) {
            // Passes the received intent unchanged to this activity's caller.
            setResult(200, data)
            val user = data.getSerializableExtra("user") as ThreeCheckCreatorModel?
            finish()
        }

    }


}

/**
 * Request code 200 matches the result code used on selection. The caller reads the "user" extra in
 * its own onActivityResult.
 */
fun Activity.selectThreeCheckCreator() {
    val intent = Intent(this, ThreeCheckSelectCreatorActivity::class.java)
    startActivityForResult(intent, 200)
}

/**
 * The extension compiles to a static method taking an Activity, which has the same JVM signature
 * as this function. JvmName gives this one a distinct name so the two do not clash.
 */
@JvmName("selectThreeCheckCreatorOf")
fun selectThreeCheckCreator(activity: Activity) = activity.selectThreeCheckCreator()
