/*
 * Shows community-circle search results for the keyword wd in a paged, pull-to-refresh list. The
 * keyword is saved in the instance state and read back in onCreate, so it survives the system
 * rebuilding the fragment through the no-argument constructor. initView sets the empty and error
 * pages, the adapter, row taps that open the detail screen, and follow toggles whose callbacks
 * update a single row. Loading goes through the view model with wd each time, and
 * onListItemInserted gives the adapter the full list gathered so far.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ResultCommunityCircleAdapter
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.vm.ResultCommunityCircleVm
import com.lxj.androidktx.core.divider

/**
 *    desc   : 搜索结果  社区
 */
class ResultCommunityCircleFragment() : BaseListFragment<ResultCommunityCircleVm, FragmentResultListBinding,CommunityCircleModel>() {

    /**
     * Search keyword sent with every refresh and page load and handed to the adapter; it stays
     * empty when the fragment is built with the no-argument constructor and there is no saved
     * state.
     */
    private var wd: String=""
    constructor(wd:String) : this() {
        this.wd = wd
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_list)
    }
    lateinit var mAdapter: ResultCommunityCircleAdapter


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored here so onCreate can read it back after recreation.
        outState.putString("wd", wd)

    }
    override fun onCreate(savedInstanceState: Bundle?) {

        // Restored before super.onCreate runs; if the key is missing, getString falls back to the
        // current wd.
        if (savedInstanceState != null) {
            wd=savedInstanceState.getString("wd",wd)
        }

        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View) {
        super.initView(view)
        //加载设置
        setLoadSir(mBinding.rvList)
        //刷新设置
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvList)
        //布局管理器
        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        //自定义缺省页
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, v ->
            v?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            v?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }
        //自定义网络异常页
        mLoadService?.setCallBack(NetWorkErrorCallback::class.java) { _, v ->
            v?.findViewById<TextView>(R.id.tvError)?.text = "无搜索结果"
            v?.findViewById<ImageView>(R.id.ivError)
                ?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }
        //列表适配器

        mAdapter = ResultCommunityCircleAdapter(wd)

        mAdapter.setOnItemClickListener { adapter, view, i ->
            requireActivity().startCommunityDetailActivity(mAdapter.data[i].uuid, id, i, 8888)

        }
        //子view点击
        mAdapter.addChildClickViewIds(R.id.tv_Attention_circle)
        mAdapter.setOnItemChildClickListener { adapter, view, mposition ->
            if (view.id == R.id.tv_Attention_circle) {
                // A false result from checkLogin means the tap is ignored.
                if (!activity?.checkLogin()!!) {
                    return@setOnItemChildClickListener
                }
                val model = mAdapter.data[mposition]
                // The row's current isAttention decides whether to unfollow or follow, and the row
                // is changed only inside the callback given to the view model.
                if (model.isAttention) {
                    mViewModel.cancelFollowCircle(model.uuid,mposition){
                        setFollowChange(mposition, false)
                    }
                } else {
                    mViewModel.followCircle(model.uuid,mposition){
                        setFollowChange(mposition, true)
                    }
                }
            }

        }

        mBinding.rvList.divider(0, 6.dp)

        mBinding.rvList.adapter = mAdapter
    }

    fun setFollowChange(position: Int,isFollow:Boolean) {
        // Skips an empty list; position must still be inside the list.
        if (mAdapter.data.size > 0) {
            mAdapter.data[position].isAttention = isFollow
           mAdapter.notifyItemChanged(position)
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            // Pull-to-refresh reloads from the first page for wd, and load-more asks for the next
            // page.
            mViewModel.tryToRefresh(wd)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage( wd)
        }
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(wd)
    }
    override fun onListItemInserted(
        totalData: ObservableList<CommunityCircleModel>,
        nowData: ArrayList<CommunityCircleModel>,
        isRefresh: Boolean
    ) {

        // Always swaps in the whole accumulated list, for a refresh and for a later page alike.
        mAdapter.setNewInstance(totalData)
    }
}
