/*
 * Shows one video collection's header and a paged list of its videos, keyed by the "id" extra that
 * initView reads. The view model loads pages for seriesId on first open, on pull-to-refresh and on
 * load-more. Its observableResult fills the header and stores detailModel, which the share item
 * and item clicks read. List pages arrive in onListItemInserted, which either replaces or extends
 * the adapter data.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableList
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.VideoCollectionsAdapter
import com.ralnenor.module_main.databinding.ActivityVideoCollectionDetialBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.VideoCollectionDetailModel
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.VideoCollectionDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 视频合集详情页面
 */
class VideoCollectionDetialActivity : BaseListActivity<VideoCollectionDetailViewModel, ActivityVideoCollectionDetialBinding,HomeNewsBean>(){

    /**
     * Created in initView and nullable, so onListItemInserted does nothing if it runs before the
     * adapter exists.
     */
    private var adapter:VideoCollectionsAdapter?=null

    /**
     * Empty string when the launching intent has no "id" extra; every refresh and next-page
     * request sends this same value.
     */
    private var seriesId=""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_video_collection_detial)
    }

    /**
     * Null until the first result arrives, so share clicks and item clicks before then see no
     * model.
     */
    private var detailModel:VideoCollectionDetailModel?=null

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_f5f5f5).statusBarView(mBinding.viewStatus).init()
        seriesId = intent.getStringExtra("id")?:""

        mBinding.toolbar.setNavigationOnClickListener { finish() }

        mBinding.toolbar.inflateMenu(R.menu.menu_share)
        // Returns true for every menu item, so all clicks count as handled; sharing only happens
        // for action_share once detailModel is set.
        mBinding.toolbar.setOnMenuItemClickListener {
            if(it.itemId==R.id.action_share){
                detailModel?.let { v->
                    val shareParams = Platform.ShareParams()
                    shareParams.title = v.title
                    shareParams.imageUrl = v.cover_url
                    shareParams.url = v.pack_share_h5_url
                    basicShare(shareParams)
                }
            }
            return@setOnMenuItemClickListener true
        }

        setRefreshLayout(mBinding.smartRefreshLayout)
        mBinding.smartRefreshLayout.setBackgroundColor(resources.getColor(R.color.white))

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh(seriesId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage(seriesId)
            }
        })

        adapter = VideoCollectionsAdapter(){
            // Passes the tapped item's n_id with the loaded model's nvpl_series_id, or an empty
            // string if no model has arrived yet.
            intentToVideoCollection(it.n_id,detailModel?.nvpl_series_id?:"")
        }
        mBinding.recyclerView.adapter = this.adapter

        mViewModel.tryToRefresh(seriesId)

        mViewModel.observableResult.observe(this) {
            detailModel = it
            mBinding.tvTitle.text = it.title
            // Joins the nickname and the transformed watch count with four spaces, then adds the
            // view-count suffix.
            mBinding.tvName.text = "${it.u_nickname}    ${it.total_watch_num.getTransformText()}次浏览"
            mBinding.ivAvatar.load(it.u_avatar)
            mBinding.tvCount.text = "${it.video_num}个视频"
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the adapter's list with this page; any other load appends the page
        // after the items already shown.
        if(isRefresh){
            adapter?.setData(nowData)
        } else{
            adapter?.addData(nowData)
        }
    }
}

/**
 * 跳转到视频合集详情页面
 */
fun Activity.goCollectionDetail(id:String?){
    // A null id opens nothing; otherwise the id goes in the "id" extra that initView reads.
    if(id==null) return
    val intent = Intent(this, VideoCollectionDetialActivity::class.java)
    intent.putExtra("id",id)
    startActivity(intent)
}
