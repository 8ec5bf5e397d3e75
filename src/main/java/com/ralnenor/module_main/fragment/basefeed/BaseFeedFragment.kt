/*
 * Feed base that binds fragment_news and hands its rv and refresh views to the shared feed logic.
 * That hand-over must happen before the parent initView runs.
 */
package com.ralnenor.module_main.fragment.basefeed

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentNewsBinding
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean

/**
 * 信息流
 */
abstract class BaseFeedFragment<VM: BaseListViewModel<HomeNewsBean>>(
    channelItem: ChannelItem? = null,

): BaseCommonFeedFragment<VM, FragmentNewsBinding>(channelItem) {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_news)
    }

    override fun initView(view: View) {
        // These fields must be set before super.initView, which reads them; in the reverse order
        // the lateinit access would throw.
        viewRv = mBinding.rv
        viewRefresh = mBinding.refresh
        super.initView(view)
    }

}
