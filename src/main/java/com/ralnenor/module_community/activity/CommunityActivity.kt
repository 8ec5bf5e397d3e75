/*
 * Hosts a single fragment chosen by the caller. The TYPE extra must be a Constant.ShowFragment,
 * whose path ARouter resolves into a Fragment that is placed in R.id.content.
 */
package com.ralnenor.module_community.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.Constant
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityBinding
import androidx.fragment.app.Fragment

class CommunityActivity : BaseActivity<EmptyViewModel,ActivityCommunityBinding>() {



    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community)
    }

    override fun initParams() {
        super.initParams()

        // The null check skips adding when the container already holds a fragment, for example one
        // restored after recreation, so no duplicate is stacked.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) supportFragmentManager.beginTransaction()
            .run {
                // A missing extra, or one of another type, makes this cast throw.
                add(R.id.content,
            ARouter.getInstance().build((intent.getSerializableExtra(TYPE) as Constant.ShowFragment).path).navigation() as Fragment)
            }.commit()
    }

    companion object {
        val TYPE = "WINDOW_TYPE"

        var MODEL = "model"
    }
}
