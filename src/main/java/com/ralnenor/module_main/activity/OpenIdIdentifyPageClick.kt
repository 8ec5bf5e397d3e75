/*
 * A click listener object opens IDIdentifyActivity for a result from DDIdentificationActivity,
 * using request code 1 so that activity's result handling can tell this answer apart.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.View

/**
 * 打开身份证认证页面，请求码为 1
 */
internal class OpenIdIdentifyPageClick(private val activity: DDIdentificationActivity) : (View) -> Unit {

    override fun invoke(view: View) {

        // Request code 1 matches CODE_VERIFY_ID_CARD, so the result is handled as the ID card
        // verification result.
        activity.startActivityForResult(
            Intent(
                activity,
                IDIdentifyActivity::class.java
            ), 1
        )
    }

}
