/*
 * Gives community list screens a shared setup. initView creates the CommunityAdapter with
 * callbacks for its history and topic items, then installs an item click handler that opens a
 * detail screen chosen by each row's itemType. mAdapter is only assigned in initView, so
 * subclasses must call super.initView before they use it.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.adapter.CommunityAdapter
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.startTopicDetailActivity

/**
 *@desc 社区列表 Fragment 基类
 */
abstract class BaseCommunityListFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<VM, DB>() {
    /**
     * This is lateinit, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CommunityAdapter
    var pageNo = 0
    var pageNum = 10
    var data = mutableListOf<BaseCommunityModel>()

    override fun initView(view: View) {
        super.initView(view)
        // A null history item stands for the "more" entry, which opens the square activity window
        // instead of a post. The post branch uses requireActivity(), which throws when the
        // fragment is detached, while the null branch skips silently through activity?.
        mAdapter = CommunityAdapter(historyCallback = {
            if (it!=null) {
                startPostDetailActivity(requireActivity(), articleId = it.uuid)
            }else{
                activity?.let { activity ->
                    ShowWindowUtil.show(activity, Constant.ShowFragment.SQUARE_ACTIVITY_MORE_FRAGMENT)
                }
            }
        },topicCallBack = {
            if (it!=null) {
                // A null topic is ignored.
                startTopicDetailActivity(requireActivity(), it.topicId)
            }
        })
        // Each case casts the row to the model its itemType implies, so a row whose type and class
        // disagree throws ClassCastException. Item types not listed here do nothing.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val data = mAdapter.data[i]
            when (data.itemType) {
                CommunityType.POST -> {
                    data as CommunityPostModel
                    startPostDetailActivity(requireActivity(), data.postId)
                }

                CommunityType.HOT_POST -> {
                    data as CommunityPostModel
                    // A hot post opens by postId, as a plain post does.
                    startPostDetailActivity(requireActivity(), data.postId)
                }

                // Both kinds of circle open the community detail screen by uuid.
                CommunityType.CIRCLE, CommunityType.HOT_CIRCLE -> {
                    data as CommunityCircleModel
                    startCommunityDetailActivity(requireActivity(), data.uuid)
                }

                CommunityType.ACTIVITY -> {
                    data as CommunityActivityModel
                    // Activities open in the post detail screen, keyed by uuid rather than postId.
                    startPostDetailActivity(requireActivity(), data.uuid)
                }
                CommunityType.TOPIC -> {
                    data as CommunityTopicModel
                    startTopicDetailActivity(requireActivity(), data.topicId)
                }
                else -> {}
            }
        }
    }

    /**
     * The default does nothing, and subclasses override it to load data for a type.
     */
    open fun initData(type: Int) {

    }
}
