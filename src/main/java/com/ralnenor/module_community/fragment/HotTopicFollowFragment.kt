/*
 * Shows the topics a user follows, with the user id passed in through getInstance arguments.
 * initView wires the base-class loading, refresh and shimmer views to the RecyclerView, hands the
 * user id to the view model and sets up row and follow-button clicks. lazyLoadData starts the
 * first refresh, and each loaded batch arrives in onListItemInserted. A follow toggle calls the
 * view model, then either drops the row or flips its flag, depending on whose list this is.
 */
package com.ralnenor.module_community.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.adapter.ResultHotTopicAdapter
import com.ralnenor.module_main.databinding.FragmentHotTopicFollowBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.vm.HotTopicFollowVM
import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.toast

class HotTopicFollowFragment: BaseListFragment<HotTopicFollowVM, FragmentHotTopicFollowBinding, HotTopicModel>() {

    private val mAdapter by lazy { ResultHotTopicAdapter() }

    /**
     * A missing argument becomes an empty string, which isMine treats as the current user's own
     * list.
     */
    private val userId by lazy { arguments?.getString("userId") ?: "" }

    companion object {
        fun getInstance(userId: String = ""): HotTopicFollowFragment {
            return HotTopicFollowFragment().apply {
                val bundle = Bundle().apply {
                    putString("userId", userId)
                }
                arguments = bundle
            }
        }
    }

    override fun onListItemInserted(totalData: ObservableList<HotTopicModel>, nowData: ArrayList<HotTopicModel>, isRefresh: Boolean) {
        // On a refresh the old rows are cleared and reported as removed before the new batch is
        // appended. The size is read first, because the removal notice needs the count from before
        // the clear.
        if(isRefresh){
            val size = mAdapter.data.size
            if (size > 0) {
                mAdapter.data.clear()
                mAdapter.notifyItemRangeRemoved(0, size)
            }
        }
        mAdapter.addData(nowData)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_hot_topic_follow)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.smartRefreshLayout)
        setShimmerRecyclerView(mBinding.rv)
        // This must be set before lazyLoadData triggers tryToRefresh, so the first request targets
        // the right user.
        mViewModel.userId = userId
        mBinding.rv.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.setOnItemClickListener { adapter, view, position ->
            activity?.apply {
                // If the position lookup yields no item or no id, an empty id is passed on.
                startTopicConversationDetailActivity(this, mAdapter.data.tryGet(position)?.id ?: "")
            }
        }
        // Registering the checkbox id is what lets the child-click listener below receive its
        // taps.
        mAdapter.addChildClickViewIds(R.id.cbFollow)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(!requireContext().checkLogin()){
                return@setOnItemChildClickListener
            }
            val item = mAdapter.data[position]
            val follow = !item.attention
            mViewModel.follow(item.id, follow,{data ->
                val index = mAdapter.data.indexOfFirst { it === item }
                // In the user's own list, unfollowing removes the row. Removing the last row
                // switches the status to EMPTY so the placeholder view appears.
                if(!follow && isMine()){ //自己的取消关注
                    if(index >= 0) mAdapter.removeAt(index)
                    if(mAdapter.data.isEmpty()){
                        mViewModel.listViewStatus.value = ViewStatus.EMPTY
                    }
                }else{
                    // Otherwise the flag is updated in place and only that row is redrawn.
                    item.attention = follow
                    if(index >= 0) mAdapter.notifyItemChanged(index)
                }
            },{ msg ->
                msg.toast()
            })
        }
        mBinding.rv.adapter = mAdapter
    }

    /**
     * True when no user id was given or it equals the signed-in user's u_id.
     */
    fun isMine(): Boolean{
        return (userId.isEmpty() || userId == userInfo.u_id)
    }

    /**
     * Sets the empty-state text and icon used for this list.
     */
    override fun onEmptyViewCallback(emptyRootView: View) {
        emptyRootView.findViewById<TextView>(R.id.text_empty)?.text = "暂无关注"
        emptyRootView.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(ResUtils.getDrawable(R.drawable.base_no_follow))
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh()
    }
}
