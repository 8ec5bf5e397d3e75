/*
 * Shows leaderboard message statistics above two tabbed leader lists and offers a share action
 * from the toolbar menu. initView wires the share click, the ViewPager and the tabs, and initData
 * then fills state through two view-model callbacks: one stores the share content the menu click
 * reads, the other toggles and fills the statistics block. The share click reads shareModel, so it
 * does nothing until loadShareData has delivered a model.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityLeaderDataBinding
import com.ralnenor.module_main.fragment.LeaderDataFragment
import com.ralnenor.module_main.model.LeaderShareModel
import com.ralnenor.module_main.utils.share.leaderMessageShare
import com.ralnenor.module_main.vm.LeaderBoardVM

class LeaderDataActivity : BaseActivity<LeaderBoardVM, ActivityLeaderDataBinding>() {

    /**
     * Stays null until the loadShareData callback in initData sets it; while null the share menu
     * item does nothing.
     */
    private var shareModel: LeaderShareModel? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_leader_data)
    }

    override fun initView() {
        super.initView()
        //右上角 更多 分享
        mBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_more -> {
                    // Returning true even when nothing is shared still marks the click as handled,
                    // so the menu does not pass it on.
                    if (shareModel == null) {
                        return@setOnMenuItemClickListener true
                    }
                    // Every share field comes from the same loaded model, so title, text, image
                    // and link always describe the same content.
                    val params = Platform.ShareParams().apply {
                        title = shareModel?.title
                        text = shareModel?.describe
                        imageUrl = shareModel?.icon
                        url = shareModel?.h5_url
                    }
                    leaderMessageShare(params, true, mbi_id = "233")
                    return@setOnMenuItemClickListener true
                }
                else -> false
            }
        }
        val tittles = listOf("厅局领导", "市县领导")
        // Titles and fragments are matched by position, so the first title goes with
        // LeaderDataFragment(1) and the second with LeaderDataFragment(2); both lists must keep
        // the same length and order.
        val fragments = listOf<Fragment>(LeaderDataFragment(1), LeaderDataFragment(2))

        //初始化顶部tabLayout
        mBinding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragments, tittles)
        for (title in tittles) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(title))
        }
        // Passing false means the tab layout does not listen for later changes to the adapter's
        // data.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }

    override fun initData() {
        super.initData()
        mViewModel.loadShareData(3) {
            shareModel = it
        }

        // A null result hides the statistics block, and so does any open value other than 1; only
        // open == 1 shows it and fills both counts.
        mViewModel.getLeaderBoardHomeData {
            when (it) {
                null -> mBinding.clLayout.gone()
                else -> when (it.open) {
                    1 -> {
                        //open = 1即为开启状态
                        mBinding.clLayout.visible()
                        //累计留言数量
                        mBinding.tvMessageNum.text = it.addNum
                        //累计领导回复数量
                        mBinding.tvReplyNum.text = it.replyNum
                    }
                    else -> mBinding.clLayout.gone()
                }
            }
        }
    }

    override fun pageTitle(): String? {
        return "留言数据"
    }
}

/**
 * Puts both counts in the intent as extras; each defaults to an empty string when the caller
 * leaves it out.
 */
fun startLeaderDataActivity(
    activity: Activity?,
    messageNum: String = "",
    replyNum: String = ""
) = activity?.run {
    val intent = Intent(this, LeaderDataActivity::class.java)
    intent.putExtra("message_num", messageNum)
    intent.putExtra("reply_num", replyNum)
    // If the receiver is null, no intent is built or started.
    this?.startActivity(intent)
}
