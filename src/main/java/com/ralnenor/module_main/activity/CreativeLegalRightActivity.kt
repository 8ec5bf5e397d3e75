/*
 * Shows the creative-rights entry screen with an empty view model. Each of its three debounced
 * rows opens the detail screen at a fixed tab index through the openLegalDetail extension.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCreativeLegalRightBinding
import me.drarebex.utils.ktx.onDebouncedClick

class CreativeLegalRightActivity :
    BaseActivity<EmptyViewModel, ActivityCreativeLegalRightBinding>() {
    override fun pageTitle(): String {
        return "创作权益"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_creative_legal_right)
    }

    override fun initViewObservable() {
        // Indices 0, 1 and 2 must match the order of the titles and fragments in the detail
        // screen.
        mBinding.llOriginalWorks.onDebouncedClick {
            openLegalDetail(0)
        }
        mBinding.llArticleAppreciation.onDebouncedClick {
            openLegalDetail(1)
        }
        mBinding.llVideoAppreciation.onDebouncedClick {
            openLegalDetail(2)
        }
    }
}
