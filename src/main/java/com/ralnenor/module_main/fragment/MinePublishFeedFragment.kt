/*
 * Shows a paged list of the user's own submissions, filtered by a numeric type, and reacts to a
 * tap according to the item's release status. The type is written to the saved-instance bundle and
 * read back in onCreate, then handed to the view model in initView before any load. A tap either
 * fetches a preview key and opens a web page, or opens a bottom list dialog: its edit option
 * fetches details and opens the draft editor, and its delete option removes the row after the
 * server call succeeds. Refresh and paging run only while logged in; otherwise the empty view is
 * shown instead.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.fragment.basefeed.BaseNestedFeedFragment
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.RELEASE_STATUS_VERIFY_FAIL
import com.ralnenor.module_main.model.RELEASE_STATUS_VERIFY_ING
import com.ralnenor.module_main.model.RELEASE_STATUS_VERIFY_SUCCESS
import com.ralnenor.module_main.model.editDraft
import com.ralnenor.module_main.vm.MinePublishViewModel
import me.drarebex.utils.ktx.toast

class MinePublishFeedFragment @JvmOverloads constructor(
    private var type: Int = TYPE_PUBLISHED
) : BaseNestedFeedFragment<MinePublishViewModel>() {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      savedInstanceState?.let {
          // If the key is missing, the current value is kept.
          type = it.getInt("type",type)
      }
        // The type is restored before super.onCreate, so it is already set when the base lifecycle
        // goes on to initView.
        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View) {
        super.initView(view)
        mViewModel.setType(type)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position] as HomeNewsBean
            // In an offline-type list every tap is blocked, whatever the item's status.
            if (type == TYPE_OFFLINE) {
                "此稿件已下线".toastShort()
                return@setOnItemClickListener
            }
            // 5 opens a preview, 7 and 6 offer edit/delete; other statuses do nothing
            when (bean.nmReleaseStatus) {
                RELEASE_STATUS_VERIFY_ING -> {
                    showLoading()
                    // Loading is shown before the async call and hidden in both callbacks, so the
                    // spinner clears on success and on failure alike; the returned key goes to
                    // startWebActivity with an empty string.
                    mViewModel.getPreviewKey(bean.manuscriptId.toString(),bean.nmReleaseStatus,{
                        hideLoading()
                        startWebActivity(requireActivity(),"",
                            it)
                    },{
                        hideLoading()
                        it.toast()
                    })
                }
                RELEASE_STATUS_VERIFY_FAIL -> {
                    val list = mutableListOf("修改", "删除")
                    CommonDialogUtils.showBottomListDialog(requireActivity(), list, object :
                        BottomListDialog.BottomListDialogInterface {
                        override fun onClick(text: String) {
                            if (text == "修改") {
                                modifyFailed(bean)
                            } else if (text == "删除") {
                                showLoading()
                                // A null id is sent as an empty string; the call is made anyway.
                                mViewModel.deleteManuscript(bean.manuscriptId ?: "", bean.global_id ?: "",
                                    {
                                        hideLoading()
                                        // The position was captured at tap time and can be stale
                                        // when the callback runs. For example, if a refresh shrank
                                        // the list to 3 items and position is 5, removal is
                                        // skipped instead of throwing.
                                        if (position in 0 until mAdapter.data.size) {
                                            mAdapter.removeAt(position)
                                        }
                                    }, {
                                        hideLoading()
                                        it.toast()
                                    })
                            }

                        }
                    }, content = if (bean.auditResult.isNullOrEmpty()) null else bean.auditResult)
                }
                RELEASE_STATUS_VERIFY_SUCCESS -> {
                    val list = mutableListOf("修改", "删除")
                    CommonDialogUtils.showBottomListDialog(requireActivity(), list, object :
                        BottomListDialog.BottomListDialogInterface {
                        override fun onClick(text: String) {
                            if (text == "修改") {
                                modifyPassed(bean)
                            } else if (text == "删除") {
                                showLoading()
                                // Items in this branch are identified by n_id and removed through
                                // deleteNews, while the failed branch uses manuscriptId and
                                // deleteManuscript.
                                mViewModel.deleteNews(bean.n_id ?: "", bean.global_id ?: "",
                                    {
                                        hideLoading()
                                        if (position in 0 until mAdapter.data.size) {
                                            mAdapter.removeAt(position)
                                        }
                                    }, {
                                        hideLoading()
                                        it.toast()
                                    })
                            }
                        }

                    }, content = if (bean.auditResult.isNullOrEmpty()) null else bean.auditResult)
                }
            }
        }
    }

    private fun modifyFailed(item: HomeNewsBean) {
        // If checkIDIdentify returns false, editing stops before any loading or request.
        if (!checkIDIdentify(requireContext()))
            return
        showLoading()
        mViewModel.getManuscriptDetail(item.manuscriptId ?: "", {
            hideLoading()
            editDraft(activity, it)
        }, {
            hideLoading()
            it.toast()
        })
    }

    /**
     * This works like modifyFailed, but it loads news details by n_id.
     */
    private fun modifyPassed(item: HomeNewsBean) {
        if (!checkIDIdentify(requireContext()))
            return
        showLoading()
        mViewModel.getNewsDetail(item.n_id ?: "", {
            hideLoading()
            editDraft(activity, it)
        }, {
            hideLoading()
            it.toast()
        })
    }

    override fun reloadData() {
        tryToRefresh()
    }

    override fun tryToRefresh() {
        // Both gestures are re-evaluated against login state on each refresh.
        viewRefresh.setEnableRefresh(isLogin())
        viewRefresh.setEnableLoadMore(isLogin())

        // The callback is registered again on each refresh, so the empty text follows the current
        // login state; the empty view is sized to half the screen height.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view.height(screenHeight() / 2)
            view.findViewById<TextView>(R.id.text_empty)?.let {
                it.text = if (isLogin()) "暂无内容" else "登录后发现更多精彩哦"
            }

        }
        // A logged-out user gets the empty callback and no request.
        if (isLogin()) mViewModel.tryToRefresh(type) else mLoadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * Paging uses the same type as refresh, so the next page continues the same list.
     */
    override fun tryToLoadMore() {
        mViewModel.tryToNextPage(type)
    }

}

/**
 * These type values are passed as-is to the view model's refresh and paging calls.
 */
const val TYPE_PRIVATE = 4

const val TYPE_VERIFYING = 5

const val TYPE_PUBLISHED = 6

const val TYPE_VERIFY_FAILED = 7

const val TYPE_SCHEDULE_TIME = 12

const val TYPE_OFFLINE = 13
