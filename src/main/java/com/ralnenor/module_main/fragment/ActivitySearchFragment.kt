/*
 * Shows a paged list of activities matching a keyword, status list, scope and target id read from
 * the fragment arguments. The first lazy load calls the view model's tryToRefresh with those four
 * values, and load-more calls tryToNextPage with the same values. Each page comes back through
 * onListItemInserted, which either replaces the backing list or appends to it. Tapping an item
 * opens its link in a web page. The empty-state view shows a login button only for the "my" scope
 * when logged out. Clicking that button arms needRefresh, so the next reloadData repeats the
 * search.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableList

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.transformText
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.toHighlightColorSpan
import com.ralnenor.lib_base.ext.appendLogUrl
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.databinding.FragmentActivityJoinBinding
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.model.initShare
import com.ralnenor.module_main.vm.ActivitySquareSearchVM
import com.lxj.androidktx.core.divider

import me.drarebex.utils.ktx.onDebouncedClick

class ActivitySearchFragment : BaseListFragment<ActivitySquareSearchVM,FragmentActivityJoinBinding,ActivitySquareModel>() {

    private val key: String by lazy { arguments?.getString("keyword") ?: "" }
    /**
     * Falls back to "11,12" only when the argument is absent or null. getInstance always stores a
     * value, so this default applies only to fragments built some other way.
     */
    private val keywordStatus: String by lazy { arguments?.getString("keywordStatus", null) ?: "11,12" }
    private val keywordScope: String by lazy { arguments?.getString("keywordScope", null) ?: "all" }
    private val targetId: String by lazy { arguments?.getString("targetId", null) ?: "" }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_activity_join)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The load service is created here, before initViewStatusView registers the empty-state
        // callback on it through mLoadService.
        setLoadSir(mBinding.rv)
        //适配器初始化
        mAdapter.setNewInstance(data)
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(0, 8.dp)
        setRefreshLayout(mBinding.refresh)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.data[position]
            // Items with status "20" are labelled offline and have their button hidden, so taps on
            // them do nothing.
            if (model.status == "20") return@setOnItemClickListener
            model.initShare()
            // initShare runs on the model before the web page opens, and the link gets the channel
            // id appended through appendLogUrl.
            requireActivity().startWebActivity(model.name, model.activityLink.appendLogUrl(model.channelId))
        }
        initViewStatusView()
    }

    override fun lazyLoadData() {
        // 打开页面是第一次到这里
        mViewModel.tryToRefresh(this.keywordStatus, this.keywordScope, this.key, this.targetId)
    }

    override fun onLoadMore() {
        mViewModel.tryToNextPage(this.keywordStatus, this.keywordScope, this.key, this.targetId)
    }

    private fun initViewStatusView() {
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            val img_login = view?.findViewById<ImageView>(R.id.img_login)
            // The login image is visible only when the user is logged out and the scope is "my";
            // otherwise it is gone.
            if (isLogin() || keywordScope != "my") img_login?.gone()
            else img_login?.visible()
            img_login?.onDebouncedClick {
                // Setting this flag makes the next reloadData re-register the callback and re-run
                // the search after the login check.
                needRefresh = true
                requireActivity().checkLogin()
            }
        }
    }

    private var needRefresh = false
    override fun reloadData() {
        super.reloadData()
        if (needRefresh){
            // Clearing the flag first means one click causes only one extra refresh.
            needRefresh = false
            initViewStatusView()
            mViewModel.tryToRefresh(this.keywordStatus, this.keywordScope, this.key, this.targetId)
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<ActivitySquareModel>,
        nowData: ArrayList<ActivitySquareModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // A refresh swaps in a fresh mutable copy of the page. The append branch below adds to
            // data and only notifies, so it relies on data being the list last passed to
            // setNewInstance.
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            // For example, with 20 items shown and 10 arriving, this gives
            // notifyItemRangeInserted(20, 10).
            val first = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(first, nowData.size)
        }
    }


    private var data = mutableListOf<ActivitySquareModel>()
    private var mAdapter = getAdapter<ActivitySquareModel>(R.layout.item_activity_sub,
        convert = { helper, item ->
            helper.getView<ImageView>(R.id.ivItem).load(item.coverImage,R.drawable.ic_loading_big_3_1, R.drawable.ic_loading_big_3_1)
            if (key.isEmpty()) {
                helper.setText(R.id.tvTitleItem, item.name)
            } else {
                // Occurrences of the keyword in the name are coloured with color_primary; an empty
                // keyword leaves the name plain.
                helper.setText(R.id.tvTitleItem, item.name.toHighlightColorSpan(key, resources.getColor(R.color.color_primary)))
            }
            helper.setText(R.id.tvButton, "查看详情")
            helper.setGone(R.id.tvButton, item.status == "20")
            helper.setText(R.id.tvSub1,
                when {
                    // Status "11" shows not started, "13" ended and "20" offline. Any other status
                    // shows characters 5 through 9 of the formatted end time plus the ending
                    // label.
                    item.status == "11" -> "未开始"
                    item.status == "13" -> "已结束"
                    item.status == "20" -> "已下线"
                    else -> "${item.endTime.formatTime().substring(5,10)} 结束"
                })
            helper.getView<TextView>(R.id.tvSub2).apply {
                visible()
                text = "${item.participationUserNum.transformText}人参与"
            }

            helper.setText(R.id.tvTag,item.tags.tryGet(0))
        }, mutableListOf())



    companion object {
        // targetId defaults to an empty string, and all four values are stored as strings under
        // the keys read by the lazy properties above.
        fun getInstance(keyword: String, keywordStatus: String, keywordScope: String, targetId: String = "") = ActivitySearchFragment().apply {
            arguments = Bundle().apply {
                putString("keyword", keyword)
                putString("keywordStatus", keywordStatus)
                putString("keywordScope", keywordScope)
                putString("targetId", targetId)
            }
        }
    }
}
