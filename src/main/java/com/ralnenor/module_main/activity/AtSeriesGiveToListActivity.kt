/*
 * A searchable, paged picker for a person. Each edit of the search field asks the view model to
 * refresh with the new text, and reaching the end of the list asks for the next page with the
 * current text. The base class passes each loaded page to onListItemInserted, which either appends
 * it to the adapter or replaces the adapter's contents. Tapping a row stores that item in the
 * shared static AtSeriesGiveActivity.selectItem and closes this screen.
 */
package com.ralnenor.module_main.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAtSeriesGiveToListBinding
import com.ralnenor.module_main.model.AtManagePersonItem
import com.ralnenor.module_main.vm.AtSeriesGiveToListVM
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick
import java.util.ArrayList

class AtSeriesGiveToListActivity : BaseListActivity<AtSeriesGiveToListVM, ActivityAtSeriesGiveToListBinding, AtManagePersonItem>() {

    /**
     * Each row shows the person's avatar, nickname and mobile. The adapter starts with an empty
     * list and gets its rows only through onListItemInserted.
     */
    private val mAdapter: Adapter<AtManagePersonItem> by lazy {
        getAdapter(R.layout.item_at_manager_give_to,
            { baseVH: BaseViewHolder, atManagePerson: AtManagePersonItem ->
                baseVH.getView<ImageView>(R.id.ivGiveToAvatar).load(atManagePerson.avatar)
                baseVH.setText(R.id.tvGiveToName, atManagePerson.nickname)
                baseVH.setText(R.id.tvGiveToMobile, atManagePerson.mobile)
            }, ArrayList<AtManagePersonItem>())
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_series_give_to_list)
    }

    override fun initView() {
        toolbar?.gone()
        mBinding.searchGroup.visible()
        setLoadSir(mBinding.rvResultTopic)
        setRefreshLayout(mBinding.layoutResultTopic)
        // The position indexes mAdapter.data, which matches what is on screen because
        // onListItemInserted clears and refills that same list.
        mAdapter.setOnItemClickListener { _, _, position ->
            AtSeriesGiveActivity.selectItem = mAdapter.data[position]
            finish()
        }
        mBinding.rvResultTopic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvResultTopic.adapter = mAdapter
        mBinding.rvResultTopic.divider(0, 16.dp)
        mBinding.layoutResultTopic.setOnLoadMoreListener {
            // Passes the current search text so that the next page continues the same query that
            // produced the rows already shown.
            mViewModel.tryToNextPage(mBinding.etSearch.text.toString())
        }
        // The first page is requested with an empty query before the user has typed anything.
        mViewModel.tryToRefresh("")
    }

    override fun initData() {
    }

    override fun initViewObservable() {
        mBinding.ivClear.onDebouncedClick {
            mBinding.etSearch.setText("")
        }
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only while there is text to clear.
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }
                // Clearing the query hides the results without sending a request. Every non-empty
                // change, including each keystroke, starts a new refresh.
                if (s.isNullOrEmpty()) {
                    mBinding.layoutResultTopic.gone()
                } else {
                    mBinding.layoutResultTopic.visible()
                    mViewModel.tryToRefresh(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    override fun onListItemInserted(totalData: ObservableList<AtManagePersonItem>, nowData: ArrayList<AtManagePersonItem>, isRefresh: Boolean) {
        // A refresh replaces the old rows rather than appending to them. For example, with 20 old
        // rows and 5 new ones, rows 0 to 19 are removed and then the 5 are added.
        if (isRefresh) {
            val oldTopicCount = mAdapter.data.size
            if (oldTopicCount > 0) {
                mAdapter.data.clear()
                mAdapter.notifyItemRangeRemoved(0, oldTopicCount)
            }
        }
        mAdapter.addData(nowData)
    }

    override fun pageTitle(): String {
        return "交办给"
    }

    override fun onRetryBtnClick() {
        // Retrying repeats the first page of the current query.
        mViewModel.tryToRefresh(mBinding.etSearch.text.toString())
    }

    override fun loadMoreNoData() {
        super.loadMoreNoData()
        // Marks the refresh layout as having no more data, so it stops asking for more pages.
        mBinding.layoutResultTopic.finishLoadMoreWithNoMoreData()
    }

}
