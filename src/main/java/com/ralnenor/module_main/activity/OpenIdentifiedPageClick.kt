/*
 * A click listener object bound to DDIdentificationActivity; the clicked view is ignored, and the
 * page opens with no extras and no result.
 */
package com.ralnenor.module_main.activity

import android.view.View
import me.drarebex.utils.ktx.start

/**
 * 打开已认证页面
 */
internal class OpenIdentifiedPageClick(private val activity: DDIdentificationActivity) : (View) -> Unit {

    /**
     * Tapping the view opens the identified-status page.
     */
    override fun invoke(view: View) {
        activity.start(IDIdentifiedActivity::class.java)
    }
}
