/*
 * Screen that shows a TopicFeedFragment (built with false) in frameLayout. Its title comes from
 * the "title" intent extra, or is empty if there is none.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityTopicListBinding
import com.ralnenor.module_main.fragment.TopicFeedFragment

class TopicListActivity : BaseActivity<EmptyViewModel, ActivityTopicListBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_topic_list)
    }

    override fun pageTitle(): String {
        return intent.getStringExtra("title") ?: ""
    }

    override fun initView() {
        super.initView()
        // commitAllowingStateLoss lets this commit run even after state has been saved, accepting
        // that it may be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, TopicFeedFragment(false))
            .commitAllowingStateLoss()
    }
}
