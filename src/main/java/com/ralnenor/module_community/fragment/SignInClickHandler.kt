/*
 * Routes a sign-in click using the model passed in at construction, and reads todayCanSign at the
 * moment of the click.
 */
package com.ralnenor.module_community.fragment

import android.content.Intent
import android.view.View
import com.ralnenor.module_main.activity.PointTaskActivity
import com.ralnenor.module_main.model.SevenDaysSignInModel

/**
 * 七天签到点击处理：今日不可签到时打开 PointTaskActivity，否则执行签到。
 */
internal class SignInClickHandler(
    private val signInModel: SevenDaysSignInModel,
    private val fragment: MineFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Only false opens the task page; any other value, including null where the type allows
        // it, signs in.
        if (signInModel.todayCanSign == false) {
            fragment.startActivity(Intent(fragment.activity, PointTaskActivity::class.java))
        } else {
            fragment.signInToday()
        }
    }
}
