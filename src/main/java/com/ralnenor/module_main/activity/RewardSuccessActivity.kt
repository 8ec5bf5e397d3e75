/*
 * Confirms a completed reward. It reports a collection point with two fixed codes and the n_id
 * extra, and shows the "money" extra after a ￥ sign. Its finish button posts RewardSuccessEvent
 * and then closes the screen.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityRewardSuccessBinding
import com.ralnenor.module_main.event.RewardSuccessEvent
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus

class RewardSuccessActivity : BaseActivity<EmptyViewModel, ActivityRewardSuccessBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_reward_success)

    override fun initView() {
        super.initView()

        // Appending "" turns the nullable extra into a String for the model.
        collectionPoint(CollectPointPostModel("EB1013","UE0012",intent.getStringExtra("n_id") + ""))

        // Shows the amount as RewardActivity passed it, so "5.0" displays as ￥5.0.
        mBinding.tvMoney.text = "￥" + intent.getStringExtra("money")

        mBinding.tvFinish.onDebouncedClick {
            // Posted before finish so that subscribers learn the reward flow has ended.
            EventBus.getDefault().post(RewardSuccessEvent())
            finish()
        }
    }
}
