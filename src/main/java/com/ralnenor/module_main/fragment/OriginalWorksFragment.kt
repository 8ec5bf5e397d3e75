/*
 * Shows the original-works explanation text and a status indicator. The indicator's selected state
 * comes from the host CreativeLegalRightDetailActivity's legalModel and is set once in initView
 * and again in reloadData.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.CreativeLegalRightDetailActivity
import com.ralnenor.module_main.databinding.FragmentOriginalWorksBinding

class OriginalWorksFragment : BaseFragment<EmptyViewModel, FragmentOriginalWorksBinding>()  {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_original_works)
    }

    override fun initView(view: View) {
        mBinding.tvRequireDetailOne.text = String.format(resources.getString(R.string.original_works_hint),resources.getString(R.string.current_flavor_app_name))

        // Selected only when original equals the string "true". A null model or null original
        // gives false, and the cast requires this fragment to be hosted by
        // CreativeLegalRightDetailActivity.
        mBinding.tvLegalStatus.isSelected = (requireActivity() as CreativeLegalRightDetailActivity).legalModel?.original?:false=="true"
    }


    override fun reloadData() {
        mBinding.tvLegalStatus.isSelected = (requireActivity() as CreativeLegalRightDetailActivity).legalModel?.original?:false=="true"
    }


}
