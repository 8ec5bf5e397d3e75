/*
 * Shows a refreshable, pageable list of users and lets the user follow or unfollow each row. The
 * list type is passed in through the constructor and stored in the arguments. It is handed both to
 * the adapter and to the view model, which loads the pages. Refresh and load-more gestures are
 * forwarded to the view model, which reports each batch back through onListItemInserted. Row
 * clicks open the person's page, and clicks on the follow button post a follow change.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.FansFollowListAdapter
import com.ralnenor.module_main.databinding.FragmentFansFollowListBinding
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.vm.FansFollowViewModel
import java.util.ArrayList

/**
 * 粉丝列表/关注列表
 */
class FansFollowListFragment(type: Int = 0) : BaseListFragment<FansFollowViewModel, FragmentFansFollowListBinding, PersonFollowModel>() {
    companion object {
        val TYPE: String = "type"
    }

    /**
     * The type is written into the arguments bundle at construction, which is where the lazy type
     * property reads it back from.
     */
    init {
        arguments = Bundle().apply { putInt(TYPE, type) }
    }

    /**
     * The type passed to the constructor is kept in the arguments, so a fragment the system
     * recreates keeps it; 0 is the follow list here, and other values take the default empty page.
     */
    private val type by lazy { requireArguments().getInt(TYPE) }
    /**
     * Created in initView, so initViewObservable and onListItemInserted depend on initView having
     * run first.
     */
    lateinit var mAdapter: FansFollowListAdapter

    override fun initView(view: View) {
        super.initView(view)
        // The load-state pages (empty, error) are laid over the recycler view itself.
        setLoadSir(mBinding.rv)
        mAdapter = FansFollowListAdapter(type)
        mBinding.rv.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
        // The view model is given the same type as the adapter.
        mViewModel.type = type
        // Only type 0 replaces the empty page's text and image; every other type keeps the shared
        // empty page.
        if (type == 0) {
            //设置关注空数据页
            mLoadService?.setCallBack(EmptyCallback::class.java) { context, view ->
                view?.findViewById<TextView>(R.id.text_empty)?.text = "暂无关注"
                view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(resources.getDrawable(R.drawable.base_no_follow))
            }
        }

    }

    override fun initViewObservable() {
        // Pull-down restarts paging from the first page, and pull-up asks for the next page.
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }

        // Row clicks open the person's page by userId. The page opens only while the fragment is
        // still attached to an activity.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mAdapter.data[position]
            activity?.let { startPersonalPageActivity(it, model.userId) }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = mAdapter.data[position]
            when (view.id) {
                R.id.tvAttention -> {
                    // Sends action 2 when the row is already followed and 1 when it is not; a null
                    // userId is sent as "". On success the state returned decides hasFollow, so a
                    // followed row sent with 2 and answered with 2 becomes unfollowed. Only that
                    // row is then redrawn; on failure the message is shown as a toast.
                    mViewModel.postFollow(model.userId ?: "", if (model.hasFollow) 2 else 1) { isSuccess: Boolean, state: Int, msg: String ->
                        if (isSuccess) {
                            model.hasFollow = state == 1
                            mAdapter.notifyItemChanged(position)
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }
                }
            }

        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first visible load starts with a refresh, which fetches page one.
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(totalData: ObservableList<PersonFollowModel>, nowData: ArrayList<PersonFollowModel>, isRefresh: Boolean) {
        // The whole accumulated list is handed to the adapter on every batch, so a refresh and a
        // next page are treated alike and nowData and isRefresh are not read.
        mAdapter.setNewInstance(totalData)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_fans_follow_list)
    }

}
