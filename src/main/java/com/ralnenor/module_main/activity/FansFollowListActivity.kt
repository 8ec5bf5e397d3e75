/*
 * A list screen shared by several relationship lists, picked by an integer type that comes from
 * the launching intent. The type is read in initParams and then used in initView to build the
 * adapter, choose the title, pass to the view model and set up the empty-state view.
 * Pull-to-refresh and load-more call the view model's paging, and each result hands the whole
 * accumulated list to the adapter. Tapping a row opens that person's page, and tapping its follow
 * button toggles the follow state through the view model.
 */
package com.ralnenor.module_main.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.FansFollowListAdapter
import com.ralnenor.module_main.databinding.ActivityFansFollowListBinding
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.vm.FansFollowViewModel
import me.drarebex.utils.app.ResUtils

/**
 * 我的关注，粉丝，关注我的新通知，共用同一页面
 */
class FansFollowListActivity : BaseListActivity<FansFollowViewModel, ActivityFansFollowListBinding, PersonFollowModel>() {
    /**
     * Stays 0 when the intent has no extra, so that case shows the type-0 list.
     */
    var type = 0
    /**
     * Created in initView; initViewObservable uses it, so it must run after initView.
     */
    lateinit var mAdapter: FansFollowListAdapter

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_fans_follow_list)
    }

    override fun initParams() {
        type = intent.getIntExtra(TYPE, 0)
    }

    override fun initView() {
        // The empty-state callbacks below go through mLoadService, which is called null-safely.
        setLoadSir(mBinding.rvFansList)

        mAdapter = FansFollowListAdapter(type)
        mBinding.rvFansList.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)

        // Any type not listed falls back to the same title as type 1.
        when(type){
            0 -> setTitleText("我的关注")
            1 -> setTitleText("我的粉丝")
            2 -> setTitleText("新增关注")
            3 -> setTitleText("山海号")
            else -> setTitleText("我的粉丝")
        }

        // The view model needs the type before the first refresh in initData.
        mViewModel.setType(type)

        // Only types 0 and 1 get custom empty-view text and image; other types keep the default
        // empty view.
        if (type == 0) {
            mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
                view?.findViewById<TextView>(R.id.text_empty)?.text = "暂无关注"
                view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(ResUtils.getDrawable(R.drawable.base_no_follow))
            }
        } else if (type == 1) {
            mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
                view?.findViewById<TextView>(R.id.text_empty)?.text = "暂无粉丝"
                view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(ResUtils.getDrawable(R.drawable.base_no_follow))
            }
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val personFollowModel = mAdapter.data[position]
            startPersonalPageActivity(personFollowModel.userId)
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val personFollowModel = mAdapter.data[position]
            if (view.id == R.id.tvAttention) {
                // Sends 2 when the person is already followed and 1 otherwise; a null userId is
                // sent as an empty string.
                mViewModel.postFollow(personFollowModel.userId ?: "", if (personFollowModel.hasFollow) 2 else 1) { isSuccess, bType, errorMessage ->
                    if (isSuccess) {
                        // The callback reports which action ran. For example, hasFollow true sends
                        // 2, success sets hasFollow false, and only that row is redrawn.
                        personFollowModel.hasFollow = bType == 1
                        mAdapter.notifyItemChanged(position)
                    } else {
                        ToastUtils.showShort(errorMessage)
                    }
                }

            }
        }

    }

    override fun initData() {
        // The first load uses the same path as pull-to-refresh.
        mViewModel.tryToRefresh()
    }


    override fun onListItemInserted(
        totalData: ObservableList<PersonFollowModel>,
        nowData: java.util.ArrayList<PersonFollowModel>,
        isRefresh: Boolean
    ) {
        // Replaces the adapter data with totalData on both refresh and load-more, so the adapter
        // always holds the full list.
        mAdapter.setNewInstance(totalData)
    }

    companion object {
        /**
         * The intent extra key read in initParams; callers put the list type under it.
         */
        val TYPE = "type"
    }

}
