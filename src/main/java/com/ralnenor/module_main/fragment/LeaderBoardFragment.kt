/*
 * Hosts the leader mailbox screen: two tabs of LeaderMessageFragment (city and department types)
 * in a ViewPager, plus back, search, share and write-message actions. Share data is prefetched
 * once in lazyLoadData and cached in shareModel. A tap on the more button before the prefetch has
 * delivered fetches it on demand. A login launcher registered in initView is handed to
 * writeLeaderMessage, and a returned login result retries writing with the same launcher.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.LeaderBoardSearchActivity
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.writeLeaderMessage
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentLeaderBoardBinding
import com.ralnenor.module_main.event.FinishLeaderMsgListEvent
import com.ralnenor.module_main.model.LeaderShareModel
import com.ralnenor.module_main.utils.share.leaderMessageShare
import com.ralnenor.module_main.vm.LeaderBoardVM
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus

/**
 * 领导信箱
 */
class LeaderBoardFragment : BaseFragment<LeaderBoardVM, FragmentLeaderBoardBinding>() {
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    /** 分享数据 */
    private var shareModel: LeaderShareModel? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_leader_board)
    }

    override fun initView(view: View) {
        // When login returns, parseLoginResult gets the result code, and its callback reopens
        // writeLeaderMessage. Reusing the same launcher lets the login-and-retry loop repeat.
        loginActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.data?.parseLoginResult(it.resultCode) {
                requireContext().writeLeaderMessage(activityResult = loginActivityResult)
            }
        }
        val titles = arrayListOf("市县", "厅局")
        // The fragment order must match titles by index, so tab 0 is TYPE_CITY and tab 1 is
        // TYPE_HALL.
        val fragmentList = arrayListOf(LeaderMessageFragment(TYPE_CITY), LeaderMessageFragment(TYPE_HALL))
        for (string in titles) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(string))
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragmentList, titles)
        // Passing false means the tabs are not rebuilt when the pager adapter's data set changes
        // later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }

    override fun initViewObservable() {
        // Back only posts an event; whichever subscriber receives FinishLeaderMsgListEvent does
        // the closing.
        mBinding.ivBack.onDebouncedClick { EventBus.getDefault().post(FinishLeaderMsgListEvent()) }
        mBinding.ivSearch.onDebouncedClick { startActivity(Intent(activity, LeaderBoardSearchActivity::class.java)) }
        mBinding.ivMore.onDebouncedClick {
            // shareModel is only set inside the callback, so until it arrives each tap starts
            // another fetch.
            if (shareModel == null) {
                mViewModel.loadShareData(2) {
                    shareModel = it
                    shareData()
                }
            } else {
                shareData()
            }
        }
        mBinding.tvMessage.onDebouncedClick {
            requireContext().writeLeaderMessage(activityResult = loginActivityResult)
        }
    }

    /** 显示分享界面 */
    private fun shareData() {
        // Any field of a missing shareModel is passed to the share params as null.
        val params = Platform.ShareParams()
        params.setTitle(shareModel?.title)
        params.setText(shareModel?.describe)
        params.setImageUrl(shareModel?.icon)
        params.setUrl(shareModel?.h5_url)
        requireActivity().leaderMessageShare(params, true, mbi_id = "231")
    }

    override fun lazyLoadData() {
        // Prefetches with the same argument as the on-demand fetch, so a later tap can share
        // without waiting.
        mViewModel.loadShareData(2){
            shareModel = it
        }
    }
}
