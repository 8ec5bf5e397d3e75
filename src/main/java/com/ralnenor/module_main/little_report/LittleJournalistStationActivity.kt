/*
 * Shows a paged, pull-to-refresh list of station items from JournalistStationVM. Each row opens a
 * detail screen and carries a follow button. Pages reach onListItemInserted, which copies them
 * into the local data list the adapter draws, so list changes and adapter notifications must stay
 * in step. Follow taps go through updateAttention, which changes a row only after the server
 * callback. Share data is requested in initView and then bound to the more button.
 */
package com.ralnenor.module_main.little_report

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableList

import cn.sharesdk.framework.Platform

import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentLittleJournalistStationBinding
import com.ralnenor.module_main.little_report.model.JournalShareModel
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.little_report.vm.JournalistStationVM
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.utils.share.basicShare
import com.lxj.androidktx.core.divider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class LittleJournalistStationActivity :
    BaseListActivity<JournalistStationVM, FragmentLittleJournalistStationBinding, LittleJournalStationModel>() {

    /**
     * Backing list handed to the adapter below. Only onListItemInserted changes it, so each change
     * there needs a matching adapter notification.
     */
    private var data = arrayListOf<LittleJournalStationModel>()

    private var mAdapter = getAdapter<LittleJournalStationModel>(
        R.layout.item_journalist_station,
        { helper, item ->
            helper.getView<ImageView>(R.id.ivAvatar).load(item.avatar)
            helper.setText(R.id.tvSchoolName, item.schoolName)
            helper.setText(R.id.tvCert, item.senderAuthentication?.info)
            // Hides the certification label when its info is null or empty, so rows without one
            // show no blank text.
            helper.setGone(R.id.tvCert, item.senderAuthentication?.info.isNullOrEmpty())
            val list = arrayListOf<String>()
            list.add("${item.draftNum}创作")
            list.add("${item.fansNum}粉丝")
            list.add("${item.likesNum}获赞")
            // With draftNum 3, fansNum 10 and likesNum 5, the label reads "3创作 ｜ 10粉丝 ｜ 5获赞".
            helper.setText(R.id.tvBottomDes, list.joinToString(" ｜ "))
            helper.itemView.onDebouncedClick {
                val intent = Intent(this, LittleJournalistStationDetailActivity::class.java)
                intent.putExtras(arrayOf("id" to item.id, "title" to item.schoolName).toBundle()!!)
                startActivity(intent)
            }
            helper.getView<TextView>(R.id.tvAttention).apply {
                // Selected state and label both come from item.follow, so a rebind after
                // updateAttention flips the flag redraws the button correctly.
                isSelected = item.follow
                text = if (item.follow) "已关注" else "关注"
                onDebouncedClick {
                    updateAttention(helper.layoutPosition, item)
                }
            }
        },
        data
    )

    fun updateAttention(layoutPosition: Int, item: LittleJournalStationModel) {
        // Without a login, no request is sent.
        if (!checkLogin()) return
        // 1 = follow, 2 = unfollow
        mViewModel.updateFollow(
            item.userId,
            if (!item.follow) 1 else 2
        ) {
            // Runs only after the follow request succeeds. It flips the tapped item's flag so the
            // button matches the server, then redraws that item's row at its current index.
            item.follow = !item.follow
            // The item is found by identity rather than by the passed position, so the redraw hits
            // the row where the item sits now even if rows shifted during the request. If the item
            // is gone, nothing is redrawn.
            val index = data.indexOfFirst { it === item }
            if (index >= 0) mAdapter.notifyItemChanged(index)
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<LittleJournalStationModel>,
        nowData: ArrayList<LittleJournalStationModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the whole list and redraws everything, while a later page is appended
        // and only the new range is announced. For example, with 20 rows and a 10-item page, index
        // is 20 and rows 20 to 29 are inserted.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mAdapter.notifyDataSetChanged()
        } else {
            val index = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(index, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_little_journalist_station)
    }

    override fun initView() {
        super.initView()
        setRefreshLayout(mBinding.smartRefreshLayout)
        mViewModel.tryToRefresh()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.divider(0, 8.getDp(), false, 8.getDp())

        //网络请求分享
        mViewModel.loadShareData { model ->
            mBinding.ivMore.onDebouncedClick {
                shareMessage(model)
            }
        }
    }

    fun shareMessage(shareData: JournalShareModel?) {
        val data = shareData?.journalist_share_default_info
        // When the share link is null or empty, a toast says sharing is unavailable and nothing is
        // sent.
        if (data?.itemUrl.isNullOrEmpty() || data?.itemUrl.isNullOrEmpty()) {
            toast("当前暂时无法分享")
            return
        }

        // Copies the share info's title, logo, summary and link into the platform share parameters
        // passed to basicShare.
        val sp = Platform.ShareParams()
        sp.title = data?.itemTitle
        sp.imageUrl = data?.logoUrl
        sp.text = data?.itemSummary
        sp.url = data?.itemUrl

        basicShare(this, sp)
    }


    override fun initViewObservable() {
        mBinding.ivMore.onDebouncedClick {

        }
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        // Pulling down reloads from the first page, and pulling up asks for the next page.
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage()
            }
        })
    }

}
