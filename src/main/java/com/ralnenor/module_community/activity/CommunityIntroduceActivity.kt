/*
 * Displays a community introduction screen whose photo and texts are set to fixed literal values
 * in initView, not taken from intent extras or the view model.
 */
package com.ralnenor.module_community.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_community.vm.CommunityIntroduceViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityIntroduceBinding

class CommunityIntroduceActivity : BaseActivity<CommunityIntroduceViewModel, ActivityCommunityIntroduceBinding>() {

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_community_introduce)


    /**
     * There is no initParams override, so nothing from the launching intent affects what is shown.
     */
    override fun initView() {

        GlideUtils.setDefaultImages(this,mBinding.imgPhoto,"")
        mBinding.communityName.text = "美食"
        mBinding.followNum.text = "关注100"
        mBinding.communityIntroduce.text = "这是简介这是简介这是简介这是简介这是简介这是简介这是简介这是简介这是简介这是简介这是简介"

    }

}
