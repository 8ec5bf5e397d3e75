/*
 * Shows a paged list of image-and-text live items for one video. The host must call setData before
 * lazyLoadData runs, because the first load, pull-to-refresh and load-more all pass the current
 * videoId to the view model when they fire. Each insert callback from the base list fragment
 * replaces the adapter's list with a copy of the whole accumulated list.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ImageAndTextLiveVideoAdapter
import com.ralnenor.module_main.databinding.FragmentLiveVideoIamgeTextBinding
import com.ralnenor.module_main.model.LiveImageAndTextLiveModel
import com.ralnenor.module_main.vm.LiveVideoTextImageViewModel

class ImageAndTextLiveVideoFragment :
    BaseListFragment<LiveVideoTextImageViewModel, FragmentLiveVideoIamgeTextBinding, LiveImageAndTextLiveModel>() {
    lateinit var mAdapter: ImageAndTextLiveVideoAdapter
    var data: MutableList<LiveImageAndTextLiveModel> = arrayListOf()
    var videoId = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_live_video_iamge_text)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        mAdapter = ImageAndTextLiveVideoAdapter()
        mBinding.rv.adapter = mAdapter
        // Starts the adapter on the empty list so the RecyclerView has a data source before the
        // first page arrives.
        mAdapter.setNewInstance(data)
        setRefreshLayout(mBinding.refresh)
        // Both listeners read videoId when they fire, so a later setData call takes effect on the
        // next refresh or page.
        mBinding.refresh.setOnRefreshListener { mViewModel.tryToRefresh(videoId) }
        mBinding.refresh.setOnLoadMoreListener { mViewModel.tryToNextPage(videoId) }
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(videoId)
    }

    fun setData(videoId: String) {
        this.videoId = videoId
    }

    override fun onListItemInserted(
        totalData: ObservableList<LiveImageAndTextLiveModel>,
        nowData: ArrayList<LiveImageAndTextLiveModel>,
        isRefresh: Boolean
    ) {
        // Copies the whole observable list into a new list and ignores nowData and isRefresh, so a
        // refresh and an appended page are both shown by swapping in the full list.
        this@ImageAndTextLiveVideoFragment.data = totalData.toMutableList()
        mAdapter.setNewInstance(data)
    }
}
