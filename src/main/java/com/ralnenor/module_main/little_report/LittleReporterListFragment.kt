/*
 * Shows a paged list of station members for a given station id, each row with avatar, nickname,
 * school, three counts and a follow button. Pull-to-refresh and load-more ask the view model for
 * pages by id, and the base class hands each page to onListItemInserted, which copies it into the
 * private list behind the adapter. Follow taps pass a login check and then go to the view model,
 * whose callback flips the row's flag and redraws it.
 */
package com.ralnenor.module_main.little_report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableList

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.LayoutNestedStaggeredBinding
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.little_report.vm.JournalistStationDetailReportVM
import com.ralnenor.module_main.manager.checkLogin
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 小记者列表
 */
class LittleReporterListFragment(id: String = "") :
    BaseListFragment<JournalistStationDetailReportVM, LayoutNestedStaggeredBinding, LittleJournalStationModel>() {
    /**
     * The constructor value is only stored in the arguments bundle here, and the rest of the class
     * reads it back through id.
     */
    init {
        arguments = Bundle().apply { putString("id", id) }
    }
    /**
     * The station id is read from the arguments, which the system keeps when it recreates the
     * fragment (with no constructor argument).
     */
    val id by lazy { requireArguments().getString("id", "") }

    /**
     * This is the adapter's own row list, filled only by onListItemInserted and never bound to the
     * base class's totalData.
     */
    private val data = arrayListOf<LittleJournalStationModel>()
    private val mAdapter = getAdapter<LittleJournalStationModel>(
    R.layout.item_journalist_station,
    { holder, item ->
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.load(item.avatar)
        holder.setText(R.id.tvSchoolName, item.nickname)
        holder.setText(R.id.tvCert, item.school)
        val desL = arrayListOf<String>()
        desL.add("${item.draftNum}创作")
        desL.add("${item.fansNum}粉丝")
        desL.add("${item.likesNum}获赞")
        // For example, draftNum 3, fansNum 10 and likesNum 25 produce "3创作 ｜ 10粉丝 ｜ 25获赞".
        val des = desL.joinToString(separator = " ｜ ")
        holder.setText(R.id.tvBottomDes, des)
        holder.itemView.onDebouncedClick {
            requireActivity().startPersonalPageActivity(item.userId)
        }

        val view = holder.getView<TextView>(R.id.tvAttention)
        // The selected state and the label both follow item.follow, so each rebind matches the
        // current flag.
        view.isSelected = item.follow
        view.text = if (item.follow) "已关注" else "关注"
        view.onDebouncedClick {
            // The layout position is passed along, but updateAttention finds the row again by
            // identity and does not use it.
            updateAttention(holder.layoutPosition, item)
        }
    },
    data
)

    /**
     * 更新关注状态
     */
    fun updateAttention(layoutPosition: Int, item: LittleJournalStationModel) {
        if (requireActivity().checkLogin()) {
            // The code sent is 1 while item.follow is false and 2 while it is true, and nothing is
            // sent when checkLogin returns false.
            mViewModel.updateFollow(item.userId, if (!item.follow) 1 else 2) {
                // The captured item is flipped and its current index is looked up again, so the
                // change lands on the same user even if the list moved meanwhile.
                item.follow = !item.follow
                // Identity (===) is used so an equal but different model never matches, and -1
                // (the item is gone, e.g. after a refresh) skips the notify.
                val index = data.indexOfFirst { it === item }
                if (index >= 0) mAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<LittleJournalStationModel>,
        nowData: ArrayList<LittleJournalStationModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces every row, while a further page is appended. With 20 rows and a page
        // of 10, notifyItemRangeInserted(20, 10) runs.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mAdapter.notifyDataSetChanged()
        } else {
            val size = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(size, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.layout_nested_staggered)


    override fun initView(view: View) {
        // The refresh layout and the load-state target are registered with the base class before
        // the adapter is attached.
        setRefreshLayout(mBinding.refresh)
        setLoadSir(mBinding.rv)
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(0, 8.dp, false, 8.dp, 0)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(id)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(id)
        }
    }

    /**
     * The first request waits until the base class calls lazyLoadData. reloadData runs the base
     * logic first and then requests a refresh for the same id.
     */
    override fun lazyLoadData() {
        mViewModel.tryToRefresh(id)
    }

    override fun reloadData() {
        super.reloadData()
        mViewModel.tryToRefresh(id)
    }
}
