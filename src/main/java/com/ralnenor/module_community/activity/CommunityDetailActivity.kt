/*
 * Opens a circle's detail page. startCircleDetail packs the circle id and an optional p_type into
 * the extras. The activity forwards both to the COMMUNITY_DETAIL fragment it builds through
 * ARouter and adds to R.id.content_.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.Constant
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityDetailBinding

class CommunityDetailActivity : BaseActivity<EmptyViewModel,ActivityCommunityDetailBinding>() {



    override fun getDataBindingConfig(): DataBindingConfig {
       return DataBindingConfig(R.layout.activity_community_detail)
    }


    override fun initParams() {
        super.initParams()

        supportFragmentManager.beginTransaction().run {
            add(R.id.content_,
                ARouter.getInstance().build(Constant.ShowFragment.COMMUNITY_DETAIL.path)
                    .withString(Constant.ShowFragment.COMMUNITY_DETAIL.toString(), intent.extras?.getString("community_id"))
                    .withString("p_type",intent.extras?.getString("p_type"))
                    .navigation() as Fragment)
        }.commit()

    }

}

/**
 * The "community_id" and "p_type" keys written here must match the ones initParams reads back.
 * p_type defaults to null when the caller omits it.
 */
fun Activity.startCircleDetail(circleId:String,p_type:String? = null){
    startActivity(Intent(this,CommunityDetailActivity::class.java).apply {
        putExtras(arrayOf(
            "community_id" to circleId,
            "p_type" to p_type
        ).toBundle()!!)
    })
}
