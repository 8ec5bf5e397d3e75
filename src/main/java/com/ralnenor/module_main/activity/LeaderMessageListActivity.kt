/*
 * Full-screen host for LeaderBoardFragment that closes when a FinishLeaderMsgListEvent is posted.
 * initView sets up the status bar view, hides the navigation bar and swaps the fragment in. The
 * subscriber only gets events while the activity is registered with EventBus, which the
 * useEventBus flag on the annotation asks for.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityLeaderMessageListBinding
import com.ralnenor.module_main.event.FinishLeaderMsgListEvent
import com.ralnenor.module_main.fragment.LeaderBoardFragment
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ui.BarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class LeaderMessageListActivity :
    BaseActivity<EmptyViewModel, ActivityLeaderMessageListBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_leader_message_list)
    }

    override fun initView() {
        // Ties the status bar handling to the view with id viewStatus so the layout leaves room
        // under the system bar.
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        BarUtils.setNavBarVisibility(this, false)

        // Using commitAllowingStateLoss avoids an exception if state is already saved, but the
        // change can be lost if the activity is then restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, LeaderBoardFragment())
            .commitAllowingStateLoss()
    }

    /**
     * MAIN delivery means finish() runs on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(event: FinishLeaderMsgListEvent) {
        finish()
    }
}
