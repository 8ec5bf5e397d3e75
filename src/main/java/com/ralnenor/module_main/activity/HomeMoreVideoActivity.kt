/*
 * Follows the same pattern as the live screen and uses the same layout, but hosts a
 * ShortVideoFragment for a ChannelItem built from the fixed string "-3". startMoreVideo opens it
 * with a title.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityHomeMoreVideoBinding
import com.ralnenor.module_main.fragment.ShortVideoFragment
import com.ralnenor.module_main.model.ChannelItem

class HomeMoreVideoActivity : BaseActivity<EmptyViewModel, ActivityHomeMoreVideoBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(
            R.layout.activity_home_more_video
        )

    /**
     * Falls back to an empty string when the caller passed a null title or no extra at all.
     */
    override fun pageTitle(): String =
        intent.getStringExtra("title") ?: ""

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameLayout,
                ShortVideoFragment(
                    ChannelItem(
                        "-3"
                    )
                )
            )
            .commitAllowingStateLoss()
    }
}

/**
 * Returns silently on a null context. Otherwise it starts HomeMoreVideoActivity with the title
 * extra that pageTitle reads.
 */
fun Context?.startMoreVideo(title: String?) {
    if (this == null) return
    val intent = Intent(this, HomeMoreVideoActivity::class.java)
    intent.putExtra("title", title)
    startActivity(intent)
}
