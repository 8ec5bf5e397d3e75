/*
 * A click handler that launches IDIdentifyActivity from the given DDIdentificationActivity and
 * expects a result back.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.View

/**
 * 打开身份证认证页面，请求码为 1
 */
internal class StartIdIdentifyClick(private val activity: DDIdentificationActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        //开始认证
        activity.startActivityForResult(
            Intent(
                activity,
                IDIdentifyActivity::class.java
            ), 1
        )
    }

}
