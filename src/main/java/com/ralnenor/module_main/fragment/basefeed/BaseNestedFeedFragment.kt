/*
 * Feed base for the fragment_nested_feed layout, built with no channel item, so no uuid is saved.
 * Like the other feed bases, it assigns the rv and refresh views before the shared initView reads
 * them.
 */
package com.ralnenor.module_main.fragment.basefeed

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentNestedFeedBinding
import com.ralnenor.module_main.model.HomeNewsBean

abstract class BaseNestedFeedFragment<VM: BaseListViewModel<HomeNewsBean>> (

): BaseCommonFeedFragment<VM, FragmentNestedFeedBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_nested_feed)
    }

    override fun initView(view: View) {
        viewRv = mBinding.rv
        viewRefresh = mBinding.refresh
        super.initView(view)
    }
}
