/*
 * Shows the user's messages in a pager holding one at-message fragment. Its launchers open the
 * page only for a logged-in user and pass the requested tab type in the "type" extra.
 */
package com.ralnenor.module_main.activity

import androidx.fragment.app.Fragment

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMyMessageBinding
import com.ralnenor.module_main.fragment.MyAtMessageFragment
import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.manager.checkLogin

class MyMessageActivity : BaseActivity<EmptyViewModel, ActivityMyMessageBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_message)
    }

    override fun initView() {
        super.initView()

        val fragmentList = arrayListOf<Fragment>(
            MyAtMessageFragment()
        )
        val tabList = arrayListOf("我想@领导", "其他")
        mBinding.viewPager.adapter = NormalFragmentAdapter(
            supportFragmentManager,
            fragmentList
        )
    }

    override fun pageTitle(): String {
        return "我的留言"
    }
}

/**
 * Tab type values sent under the "type" extra; the leader type is the default.
 */
const val TYPE_MY_MESSAGE_LEADER = 0
const val TYPE_MY_MESSAGE_AT = 1

/**
 * Opens the message page with the given tab type; requires a logged-in user.
 */
inline fun Activity?.startMyMessageActivity(type:Int = TYPE_MY_MESSAGE_LEADER) {
    // A null activity or a failed login check ends the launch silently, with no screen opened.
    if (this == null) return
    if(!checkLogin(this)) return
    val intent = Intent(this, MyMessageActivity::class.java)
    intent.putExtras(arrayOf("type" to type).toBundle()!!)
    startActivity(intent)
}

/**
 * Non-extension form with its own JVM name, so Java callers can call
 * startMyMessageActivityOf(activity, type) with an explicit type.
 */
@JvmName("startMyMessageActivityOf")
fun startMyMessageActivity(activity: Activity?, type: Int): Unit = activity.startMyMessageActivity(type)
