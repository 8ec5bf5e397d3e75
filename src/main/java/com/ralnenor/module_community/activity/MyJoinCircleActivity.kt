/*
 * Lists joined circles, with paging handled by the base list activity and CommunityJoinCircleVM.
 * initData attaches LoadSir and the adapter to the RecyclerView before asking for a refresh. Each
 * page that reaches onListItemInserted is then copied into the adapter. Tapping an item opens the
 * circle detail screen. Tapping follow calls the view model and updates one row when the call
 * succeeds.
 */
package com.ralnenor.module_community.activity

import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_community.adapter.CommunityCircleAdapter
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_community.vm.CommunityJoinCircleVM
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMyJoinCircleBinding

/**
 * 我的加入
 *
 */
class MyJoinCircleActivity :
    BaseListActivity<CommunityJoinCircleVM, ActivityMyJoinCircleBinding, CommunityCircleDetailModel>() {
    /**
     * One instance is shared by onListItemInserted and both click handlers, so they all work on
     * the same data list.
     */
    private val adapter = CommunityCircleAdapter()
    /**
     * On refresh the old items are replaced by nowData; a load-more page is appended after the
     * earlier ones.
     */
    override fun onListItemInserted(
        totalData: ObservableList<CommunityCircleDetailModel>,
        nowData: ArrayList<CommunityCircleDetailModel>,
        isRefresh: Boolean,
    ) {
        if (isRefresh) adapter.data.clear()
        adapter.data.addAll(nowData)
        // Redraws the whole list, because both a clear and an append may have happened.
        adapter.notifyDataSetChanged()
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_my_join_circle)

    override fun initData() {
        setLoadSir(mBinding.recyclerView)
        mBinding.recyclerView.adapter = adapter
        // Called last, so the adapter is already attached before any page is requested.
        mViewModel.tryToRefresh()
    }

    override fun initViewObservable() {
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        adapter.setOnClickListener {
            val intent = Intent(this, CommunityDetailActivity::class.java)
            // Passes the circle id under "community_id". The bundle is forced non-null, so a null
            // result would throw here.
            intent.putExtras(arrayOf<Pair<String, Any?>>("community_id" to it.id).toBundle()!!)
            startActivity(intent)
        }
        // The request asks for the opposite of the current state. For example, an item with
        // followed = false sends follow = true and becomes followed = true on success. Only that
        // row is redrawn.
        adapter.setOnFollowListener { position, item ->
            mViewModel.followCircle(circleId = item.id, follow = !item.followed, onSuccess = {
                adapter.data[position].followed = !item.followed
                adapter.notifyItemChanged(position)
            })
        }
    }

}
