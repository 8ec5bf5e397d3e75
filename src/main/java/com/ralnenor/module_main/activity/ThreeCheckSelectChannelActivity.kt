/*
 * Shows channels as rows the user can toggle on and off, and returns the chosen ones to the
 * caller. The view model loads the list once, because pull-to-refresh and load-more are switched
 * off. onListItemInserted adds each batch to the adapter after syncChecked marks the ids the
 * caller passed in "selectChannelIds". A tap flips that item's isSelect in place, and the confirm
 * button joins the marked items into comma-separated id and name strings, returned with RESULT_OK.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityThreeCheckSelectChannelBinding
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.vm.ThreeCheckSelectChannelViewModel
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ThreeCheckSelectChannelActivity : BaseListActivity<ThreeCheckSelectChannelViewModel, ActivityThreeCheckSelectChannelBinding, CategoryModel>() {
    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_three_check_select_channel)

    /**
     * Lazy, so it is created on first use in initView; rows reuse the user item layout, and
     * ivSelect's selected state shows whether the channel is picked, with null counting as not
     * picked.
     */
    private val channelAdapter: Adapter<CategoryModel> by lazy {
        getAdapter(
            R.layout.item_three_check_user,
            { helper: BaseViewHolder, item: CategoryModel ->
                helper.setText(R.id.tvUserName, item.name)
                val ivSelect = helper.getView<ImageView>(R.id.ivSelect)
                ivSelect.isSelected = item.isSelect == true
            },
            arrayListOf()
        )
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.smartRefreshLayout)
        setRefreshLayout(mBinding.smartRefreshLayout)
        channelAdapter.setOnItemClickListener { _, _, position ->
            val item = channelAdapter.data[position]
            // A null isSelect is treated as false, so the first tap marks the item; only that row
            // is redrawn.
            item.isSelect = !(item.isSelect ?: false)
            channelAdapter.notifyItemChanged(position)
        }
        mBinding.userLevelRv.adapter = channelAdapter
        mBinding.btSure.onDebouncedClick {
            // Ids and names are collected in list order, so position k in both joined strings
            // refers to the same channel, e.g. ids "3,7" with names "A,B".
            val selectItemIds = arrayListOf<String>()
            val selectItemNames = arrayListOf<String>()
            channelAdapter.data.forEach { model ->
                if (model.isSelect == true) {
                    selectItemIds.add(model.id)
                    selectItemNames.add(model.name)
                }
            }
            // Confirming with nothing selected only shows a toast and keeps the page open.
            if (selectItemIds.isEmpty()) {
                "请选择频道".toast()
                return@onDebouncedClick
            }
            val intent = Intent().apply {
                putExtra("selectItemIds", selectItemIds.joinToString(","))
                putExtra("selectItemNames", selectItemNames.joinToString(","))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        mBinding.smartRefreshLayout.setEnableRefresh(false)
        mBinding.smartRefreshLayout.setEnableLoadMore(false)

        mBinding.userLevelRv.dividerInset(inset = 16.dp)

        // Refresh and load-more are disabled, so this is the single load that fills the list.
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(totalData: ObservableList<CategoryModel>, nowData: ArrayList<CategoryModel>, isRefresh: Boolean) {
        // A refresh first empties the adapter and reports the removal, so the new batch replaces
        // the old rows instead of being appended to them.
        if (isRefresh) {
            val positionStart = 0
            val itemCount = channelAdapter.data.size
            if (itemCount > 0) {
                channelAdapter.data.clear()
                channelAdapter.notifyItemRangeRemoved(positionStart, itemCount)
            }
        }
        // Selection is set before addData, so the rows are bound with the right state from the
        // start.
        syncChecked(nowData)
        channelAdapter.addData(nowData)
    }

    // Marks the channels whose ids were passed in "selectChannelIds" as selected
    private fun syncChecked(result: ArrayList<CategoryModel>) {
        val selectChannelIds = intent.getStringExtra("selectChannelIds")
        if (selectChannelIds.isNullOrEmpty()) {
            return
        }
        val selectChannelIdsList = selectChannelIds.split(",")
        result.forEach {
            // With ids "a,b", an item with id "a" is set true and every other item in this batch
            // is set false, overwriting any earlier value; a missing or empty extra leaves all
            // flags untouched.
            it.isSelect = selectChannelIdsList.contains(it.id)
        }
    }

    override fun pageTitle(): String = "选择频道"
}
