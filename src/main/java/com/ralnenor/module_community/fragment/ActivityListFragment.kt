/*
 * Shows a paged list of activities chosen by activityType, on top of BaseCommunityListFragment2.
 * initParams and each onStart read the logged-in user into userT. The refresh and load-more hooks
 * send the type and that user's u_id to ActivityViewModel. initView assigns the refresh and
 * RecyclerView views before calling super, then sets the empty-state view per list type.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.vm.ActivityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentActivityListBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.UserInfoModel
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.toast

/**
 * activityType defaults to FOLLOW; it is sent with every query and also picks the empty-state
 * message.
 */
class ActivityListFragment(private val activityType: Int = Constant.ActivityListType.FOLLOW) : BaseCommunityListFragment2<ActivityViewModel, FragmentActivityListBinding>() {

    private var pageNumber = 0

    private var userT: UserInfoModel? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_activity_list)
    }

    override fun initParams() {
        super.initParams()
        userT = if (isLogin()) getUserInfo() else null
        // Every list type except 8192 needs a logged-in user
        if (userT == null && activityType != Constant.ActivityListType.ALL) {
            "请先进行登录".toast()
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Read again on every start, so a login or logout made while the screen was hidden changes
        // the uId sent on the next refresh or load-more.
        userT = if (isLogin()) getUserInfo() else null
    }

    override fun initView(view: View) {
        // Assigned before super.initView runs, so the base class's view fields are set before its
        // setup.
        viewRefresh = mBinding.refresh
        viewRv = mBinding.rv
        viewRv.dividerInset(inset = 16.getDp())
        super.initView(view)
        // FOLLOW, START and JOIN each get their own message; any other type, ALL included, gets
        // the generic one.
        mLoadService?.setCallBack(EmptyCallback::class.java) { context, emptyView ->
            val textEmpty = emptyView?.findViewById<TextView>(R.id.text_empty)
            when (activityType) {
                Constant.ActivityListType.FOLLOW -> {
                    textEmpty?.text = "暂无收藏的活动"
                }
                Constant.ActivityListType.START -> {
                    textEmpty?.text = "暂无发布的活动"
                }
                Constant.ActivityListType.JOIN -> {
                    textEmpty?.text = "暂无参与的活动"
                }
                else -> textEmpty?.text = "暂无活动"
            }
            emptyView?.findViewById<ImageView>(R.id.img_empty)?.also { it ->
                it.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
            }
        }
        mBinding.rv.layoutManager = LinearLayoutManager(context)
        mBinding.rv.adapter = mAdapter
    }

    override fun tryToRefresh() {
        val uId = userT?.u_id
        // A null or empty u_id is sent as the literal string "undefined", and the third argument
        // is always "undefined".
        mViewModel.onRefresh(activityType, if (!uId.isNullOrEmpty()) uId else "undefined", "undefined")
    }

    override fun tryToLoadMore() {
        val uId = userT?.u_id
        mViewModel.onLoadMore(activityType, if (!uId.isNullOrEmpty()) uId else "undefined", "undefined")
    }
}
