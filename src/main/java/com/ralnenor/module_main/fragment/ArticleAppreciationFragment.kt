/*
 * Shows whether the article reward right is enabled by selecting the status view, reading the flag
 * from the hosting activity's legal model, and repeats the same check whenever the base fragment
 * reloads data.
 */
package com.ralnenor.module_main.fragment

import android.view.View

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.CreativeLegalRightDetailActivity
import com.ralnenor.module_main.databinding.FragmentArticleAppreciationBinding

/**
 * 文章赞赏
 *
 */
class ArticleAppreciationFragment(var b: Boolean = false) :
    BaseFragment<EmptyViewModel, FragmentArticleAppreciationBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_article_appreciation)
    }

    override fun initView(view: View) {
        // The Elvis operator binds tighter than ==, so this compares (imgReward ?: false) with
        // "true": the view is selected only when imgReward equals the string "true", and a null
        // model or field yields false. The cast requires the host activity to be
        // CreativeLegalRightDetailActivity.
        mBinding.tvLegalStatus.isSelected = (requireActivity() as CreativeLegalRightDetailActivity).legalModel?.imgReward ?: false == "true"
    }

    override fun reloadData() {
        // Re-reads the activity's current legal model so a reload reflects any change made since
        // initView.
        mBinding.tvLegalStatus.isSelected = (requireActivity() as CreativeLegalRightDetailActivity).legalModel?.imgReward ?: false == "true"
    }

}
