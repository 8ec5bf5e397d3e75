/*
 * Lists video collections for one user id through VideoCollectionViewModel, with pull-to-refresh
 * and load-more on the same layout. Refresh, reload and lazy loading all call tryToRefresh(uId),
 * and load-more calls tryToNextPage(uId). onListItemInserted either swaps the adapter's list or
 * appends to it. The user id defaults to the current user and is saved and restored across
 * recreation.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableList

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.goCollectionDetail
import com.ralnenor.module_main.adapter.VideoCollectionsRightImgAdapter
import com.ralnenor.module_main.databinding.FragmentNestedFeedBinding
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.MineVideoCollectionModel
import com.ralnenor.module_main.vm.VideoCollectionViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *@description 视频合集
 */

class VideoCollectionFragment(private var uId: String = userInfo.u_id.toString()) :
    BaseListFragment<VideoCollectionViewModel, FragmentNestedFeedBinding,MineVideoCollectionModel>() {


    private var adapter:VideoCollectionsRightImgAdapter?=null

    /**
     * The uId constructor argument is not restored by the system, so it is kept in the saved
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("uId", uId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // A missing saved value becomes an empty string, not the current user's id.
            uId = savedInstanceState.getString("uId") ?: ""
        }
        super.onCreate(savedInstanceState)
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_nested_feed)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        mBinding.refresh.setBackgroundColor(resources.getColor(R.color.white))
        // Both gestures pass the same uId, so paging stays on the same user's collections.
        mBinding.refresh.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh(uId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage(uId)
            }
        })

        // Tapping a collection opens its detail screen by nvpl_series_id.
        adapter = VideoCollectionsRightImgAdapter{
            requireActivity().goCollectionDetail(it.nvpl_series_id)
        }
        mBinding.rv.adapter = adapter
    }

    override fun reloadData() {
        mViewModel.tryToRefresh(uId)
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(uId)
    }

    override fun onListItemInserted(totalData: ObservableList<MineVideoCollectionModel>, nowData: ArrayList<MineVideoCollectionModel>, isRefresh: Boolean) {
        // A refresh gives the adapter a fresh copy of the page, dropping the old rows. A later
        // page is appended with addData.
        if(isRefresh){
            adapter?.list = ArrayList(nowData)
        }else{
            adapter?.addData(nowData)
        }
    }

}
