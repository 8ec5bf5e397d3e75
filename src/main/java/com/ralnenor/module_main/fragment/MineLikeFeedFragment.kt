/*
 * Shows a paged feed of the current user's items for one tab (published, liked or starred). The
 * tab number travels from the fragment arguments into every view model page request and into the
 * detail-screen launch. Loading runs only while the user is logged in; otherwise an empty state
 * asks them to log in.
 */
package com.ralnenor.module_main.fragment

import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.fragment.basefeed.BaseNestedFeedFragment
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.vm.MineLikeViewModel
import android.widget.TextView
import android.os.Bundle

class MineLikeFeedFragment(tab: Int = TAB_LIKES) : BaseNestedFeedFragment<MineLikeViewModel>() {
    init {
        arguments = Bundle().apply { putInt("tab", tab) }
    }
    /**
     * Read from the arguments, which the system keeps when it recreates the fragment (with no
     * constructor argument).
     */
    private val tab by lazy { requireArguments().getInt("tab") }

    override fun initViewObservable() {
        super.initViewObservable()
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            // The final flag is true only on the published tab.
            requireActivity().startDetailActivity(
                bean.n_type,
                bean.n_id,
                bean.n_first_channel,
                tab == TAB_PUBLISH
            )
        }
    }

    override fun reloadData() {
        // Goes through the login check rather than reloading the view model directly.
        tryToRefresh()
    }

    override fun tryToRefresh() {
        // Reconfigured on each refresh so the empty text matches the current login state; the view
        // takes half the screen height.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view.height(screenHeight() / 2)
            view.findViewById<TextView>(R.id.text_empty)?.text =
                if (isLogin()) "暂无内容" else "登录后发现更多精彩哦"
        }
        // Pull-to-refresh and load-more stay off while logged out.
        viewRefresh.setEnableRefresh(isLogin())
        viewRefresh.setEnableLoadMore(isLogin())
        if (isLogin()) {
            mViewModel.tryToRefresh(tab)
        } else
            mLoadService?.showCallback(EmptyCallback::class.java)
    }

    override fun tryToLoadMore() {
        mViewModel.tryToNextPage(tab)
    }
}

/**
 * Tab ids sent to the view model; the constructor defaults to TAB_LIKES.
 */
const val TAB_PUBLISH = 1
const val TAB_LIKES = 2
const val TAB_STARS = 3
