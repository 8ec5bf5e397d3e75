/*
 * Click handler that opens the authentication page in a web activity, appending a fixed hash route
 * to the level-one HTML5 host.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1
import com.ralnenor.module_main.activity.startWebActivity

/**
 * 实名认证 click → 打开 WebActivity。
 */
internal class AuthenticationWebOpener(private val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val context = fragment.context
        // A detached fragment has no context, so the click is ignored.
        if (context != null) {
            context.startWebActivity(
                "",
                hostHtml5ServerBaseWithLevel1() + "index.html#/authentication"
            )
        }
    }
}
