/*
 * Marks the status label as selected when the host CreativeLegalRightDetailActivity's legal model
 * reports videoReward as "true", both on first view and on reload.
 */
package com.ralnenor.module_main.fragment

import android.view.View

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.CreativeLegalRightDetailActivity
import com.ralnenor.module_main.databinding.FragmentVideoAppreciationBinding

/**
 *@description 视频打赏
 */

class VideoAppreciationFragment : BaseFragment<EmptyViewModel, FragmentVideoAppreciationBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_video_appreciation)
    }

    override fun initView(view: View) {
        // Elvis binds tighter than ==, so this compares videoReward, or false when the model or
        // field is null, against "true"; only the exact string "true" selects the label.
        mBinding.tvLegalStatus.isSelected = (requireActivity() as CreativeLegalRightDetailActivity).legalModel?.videoReward ?: false == "true"
    }

    override fun reloadData() {
        mBinding.tvLegalStatus.isSelected = (requireActivity() as CreativeLegalRightDetailActivity).legalModel?.videoReward ?: false == "true"
    }
}
