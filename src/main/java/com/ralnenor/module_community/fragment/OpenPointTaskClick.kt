/*
 * Click handler that starts PointTaskActivity, using fragment.activity as the intent's context and
 * ignoring the clicked view.
 */
package com.ralnenor.module_community.fragment

import android.content.Intent
import android.view.View
import com.ralnenor.module_main.activity.PointTaskActivity

/**
 * 点击后打开 PointTaskActivity。
 */
internal class OpenPointTaskClick(private val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.startActivity(Intent(fragment.activity, PointTaskActivity::class.java))
    }
}
