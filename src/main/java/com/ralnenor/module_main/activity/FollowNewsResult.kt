/*
 * Applies a follow request's outcome to a news item and the detail screen's follow checkbox. On
 * failure nothing changes except a short toast with the returned message.
 */
package com.ralnenor.module_main.activity

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.module_main.model.HomeNewsBean

internal class FollowNewsResult(
    private val bean: HomeNewsBean,
    private val activity: NewsDetailActivity
) : (Boolean, Int, String?) -> Unit {
    override fun invoke(success: Boolean, status: Int, msg: String?) {
        if (success) {
            // status 2: the follow was cancelled
            if (status == 2) {
                bean.is_attention = 0
                bean.attention = false
            } else {
                // Any successful status other than 2 counts as followed, so both fields are set
                // together.
                bean.is_attention = 1
                bean.attention = true
            }
            activity.mBinding.cbNavFollow.isChecked = bean.is_attention == 1
            activity.mBinding.cbNavFollow.text =
                if (bean.is_attention == 1) "已关注" else "关注"
        } else {
            ToastUtils.showShort(msg)
        }
    }
}
