/*
 * Loads a user's personal page feed through PersonalPageListViewModel by tab and target user id. A
 * clicked video item opens in VideoDetailActivity, and any other item goes through jumpToDetail.
 * Tab and target come from the constructor and are kept in the saved instance state, because a
 * recreated fragment starts with the default values.
 */
package com.ralnenor.module_main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.fragment.basefeed.BaseNestedFeedFragment
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.vm.PersonalPageListViewModel
import com.ralnenor.module_main.model.N_TYPE_VIDEO

//个人主页动态
class PersonPageFragment(private var tab: Int = TAB_PERSONAL_ALL, private var target: String = "") :
    BaseNestedFeedFragment<PersonalPageListViewModel>() {


    override fun tryToRefresh() {
        mViewModel.tryToRefresh(tab, target)
    }

    override fun tryToLoadMore() {
        mViewModel.tryToNextPage(tab, target)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putInt("personal_tab", tab)
            putString("personal_target", target)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are restored before super.onCreate, and when there is no saved state the
        // constructor values stay.
        tab = savedInstanceState?.getInt("personal_tab", tab) ?: tab
        target = savedInstanceState?.getString("personal_target", target) ?: target
        super.onCreate(savedInstanceState)

    }

    override fun initViewObservable() {
        super.initViewObservable()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val mNewData = mAdapter.data[position]
            // 视频稿件进入视频详情页
            if (mNewData.n_type == N_TYPE_VIDEO) {
                val context = requireContext()
                val intent = Intent(context, VideoDetailActivity::class.java)
                // A context that is not an Activity cannot start an activity without
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // is_mine is true only when the page's target equals the logged-in user's u_id.
                intent.putExtras(
                    arrayOf<Pair<String, Any?>>(
                        "detail_id" to mNewData.n_id,
                        "u_id" to target,
                        "channel" to mNewData.n_first_channel.toString(),
                        "is_mine" to (target == getUserInfo().u_id)
                    ).toBundle()!!
                )
                context.startActivity(intent)
                // Returning here keeps a video item from also going to jumpToDetail.
                return@setOnItemClickListener
            }
            // The label is 他人主页 when viewing another user's page and - on one's own.
            jumpToDetail(position, if (target != getUserInfo().u_id) "他人主页" else "-")

        }
    }
}

/**
 * These tab values are passed unchanged to the view model on refresh and on load-more.
 */
const val TAB_PERSONAL_ALL = 0 // 全部
const val TAB_PERSONAL_VIDEO = 1 // 视频
