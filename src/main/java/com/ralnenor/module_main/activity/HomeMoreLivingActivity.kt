/*
 * Shows a LiveVideoFragment in the frameLayout container under a title supplied by the caller, and
 * startMoreLiving builds the intent that opens it.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityHomeMoreVideoBinding
import com.ralnenor.module_main.fragment.LiveVideoFragment

class HomeMoreLivingActivity : BaseActivity<EmptyViewModel, ActivityHomeMoreVideoBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(
            R.layout.activity_home_more_video
        )

    /**
     * A missing "title" extra gives an empty title.
     */
    override fun pageTitle(): String =
        intent.getStringExtra("title") ?: ""

    override fun initView() {
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though the change may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, LiveVideoFragment())
            .commitAllowingStateLoss()
    }
}

/**
 * A null receiver does nothing. The "title" key must match the one pageTitle reads.
 */
fun Context?.startMoreLiving(title: String?) {
    if (this == null) return
    val intent = Intent(this, HomeMoreLivingActivity::class.java)
    intent.putExtra("title", title)
    startActivity(intent)
}
