/*
 * Fixed per-channel values: a string resource, a default share text and a hide flag that is always
 * false.
 */
package com.ralnenor.module_main.utils

import android.content.Context
import com.ralnenor.module_main.R

object ChannelUtils {

    /**
     * 获取不同渠道的权利@大V的标题
     */
    fun Context.getAtSeriesTitle(): String {
        return resources.getString(R.string.main_menu_three)
    }

    @JvmName("atSeriesTitleOf")
    fun getAtSeriesTitle(context: Context): String = context.getAtSeriesTitle()

    fun getShareDefaultContentStr(): String {
        return "赴山海 懂世界"
    }

    val shareDefaultContentStr: String
        @JvmName("shareDefaultContentStrValue") get() = getShareDefaultContentStr()

    /**
     * 是否隐藏权利@大V
     */
    fun isHideAtLeader(): Boolean {
        return false
    }
}
