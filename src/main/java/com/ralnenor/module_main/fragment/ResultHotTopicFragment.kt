/*
 * Lists hot topics that match a search keyword `wd`, page by page. Tapping a row opens the topic's
 * conversation, and each row's follow button toggles following that topic. initViewObservable sets
 * up refresh and load-more, lazyLoadData does the first load, and both ask the view model for
 * pages of wd. Each page comes back through onListItemInserted, which empties the adapter on a
 * refresh before appending. A follow toggle needs a logged-in user, and the row's attention flag
 * changes only in the success callback of mViewModel.follow.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.adapter.ResultHotTopicAdapter
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.vm.HotTopicSearchVM
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.toast

class ResultHotTopicFragment(
    private val wd: String = ""
) : BaseListFragment<HotTopicSearchVM, FragmentResultListBinding, HotTopicModel>() {
    private lateinit var mAdapter: ResultHotTopicAdapter
    override fun onListItemInserted(
        totalData: ObservableList<HotTopicModel>,
        nowData: ArrayList<HotTopicModel>,
        isRefresh: Boolean
    ) {
        // On a refresh the old rows are cleared and their removal is notified before the page is
        // appended; for example, 15 old rows are removed from positions 0 to 14, and then addData
        // adds the new page.
        if (isRefresh) {
            val size = mAdapter.data.run { size }
            if (size > 0) {
                mAdapter.data.clear()
                mAdapter.notifyItemRangeRemoved(0, size)
            }
        }
        mAdapter.addData(nowData)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_list)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvList)
        mBinding.rvList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mAdapter = ResultHotTopicAdapter(wd)
        mAdapter.setOnItemClickListener { _, _, i ->
            activity?.startTopicConversationDetailActivity(mAdapter.data.tryGet(i)?.id.orEmpty())
        }
        // Registers cbFollow so that clicks on it reach the child click listener and not the row
        // click.
        mAdapter.addChildClickViewIds(R.id.cbFollow)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            if(!requireContext().checkLogin()) return@setOnItemChildClickListener
            val item = mAdapter.data[position]
            // The requested state is the opposite of the current flag, but item.attention is
            // written only on success, so a failed request leaves the row as it was and shows the
            // error as a toast.
            val newState = !item.attention
            mViewModel.follow(item.id, newState, {
                item.attention = newState
                mAdapter.notifyItemChanged(position)
            }) {
                it.toast()
            }
        }
        mBinding.rvList.divider(0, 6.getDp())
        mBinding.rvList.adapter = mAdapter

        mLoadService?.setCallBack(EmptyCallback::class.java) { _, v: View? ->
            v?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            v?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageDrawable(this@ResultHotTopicFragment.requireActivity().getDrawable(R.drawable.base_empty))
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(wd)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(wd)
        }
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(wd)
    }
}
