/*
 * Shows a live stream's introduction and title. setData only stores the strings, and initView
 * copies them into the two text views once. So setData must run before the view is built, and
 * later calls do not change text that is already shown.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentLiveVideoIntroduceBinding
import com.ralnenor.module_main.vm.LiveVideoIntroduceViewModel

/**
 * 直播简介
 */
class LiveVideoIntroduceFragment :
    BaseFragment<LiveVideoIntroduceViewModel, FragmentLiveVideoIntroduceBinding>() {
    private var introduce = ""
    private var videoTitle = ""
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_live_video_introduce)
    }

    override fun initView(view: View) {
        mBinding.tvIntroduce.text = introduce
        mBinding.tvLiveTitle.text = videoTitle
    }

    /**
     * Empty strings are kept until this is called.
     */
    fun setData(videoIntroduce: String, videoTitle: String) {
        this.introduce = videoIntroduce
        this.videoTitle = videoTitle
    }
}
