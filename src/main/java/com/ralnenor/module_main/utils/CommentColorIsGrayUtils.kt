/*
 * Picks like text and icons by gray-mode flags from lib_base: in gray mode the word 祈福 and pray
 * drawables replace 点赞 and the normal like drawables. The functions differ only in which flags
 * they read, getColorIsGray alone, it together with getDetailColorIsGray, or it together with a
 * per-channel check, so pick the function whose flags fit the screen.
 */
package com.ralnenor.module_main.utils

import android.view.View
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getColorIsGray
import com.ralnenor.lib_base.utils.getDetailColorIsGray
import com.ralnenor.lib_base.utils.isChannelGray
import com.ralnenor.module_main.R

//类型字体
fun returnLikeText(): String {
    return if (getColorIsGray()) {
        //灰色
        "祈福"
    } else {
        //不灰
        "点赞"
    }
}
//类型字体
fun returnDetailLikeText(): String {//详情区分是不是祈福
    // Also gray when only the detail flag is set, which returnLikeText ignores.
    return if (getDetailColorIsGray() || getColorIsGray()) {
        //灰色
        "祈福"
    } else {
        //不灰
        "点赞"
    }
}
//灰色频道的控制项
fun returnShowByGray(): Boolean {
    return if (getDetailColorIsGray()||getColorIsGray()) {
        //灰色
        true
    } else {
        //不灰
        false
    }
}

/**
 * Gone in gray mode and visible otherwise, under the same two flags as returnShowByGray.
 */
fun View.isShowByGray() {
    if (getDetailColorIsGray()||getColorIsGray()) {
        //灰色
        this.gone()
    } else {
        this.visible()
    }
}

@JvmName("isShowByGrayOf")
fun isShowByGray(view: View) = view.isShowByGray()

//全自定义类型图标，祈福功能
fun returnCommentLikeIcon(): Int {
    return if (getDetailColorIsGray()||getColorIsGray()) {
        //灰色
        R.drawable.selector_list_pray_like_status
    } else {
        //不灰
        R.drawable.selector_community_list_like_status
    }
}

//新闻详情类型图标，祈福功能
fun returnLikeIcon(): Int {
    return if (getColorIsGray()) {
        //灰色
        R.drawable.selector_list_pray_like_status
    } else {
        //不灰
        R.drawable.selector_community_list_like_status
    }
}

//视频列表祈福功能
fun returnVideoListLikeText(channelId: String? = null): String {
    // Only a result equal to true from isChannelGray counts, so a null or false result falls back
    // to the global flag.
    return if (getColorIsGray() || isChannelGray(channelId)==true) {
        //灰色
        "祈福"
    } else {
        //不灰
        "点赞"
    }
}

//全自定义类型图标，祈福功能
fun returnVideoListLikeIcon(channelId: String? = null): Int {
    return if (getColorIsGray() || isChannelGray(channelId)==true) {
        //灰色
        R.drawable.selector_list_pray_like_status
    } else {
        //不灰
        R.drawable.selector_video_like_status
    }
}

fun returnVideoLikeInt(): Int {
    return if (getColorIsGray()) {
        //灰色
        R.drawable.color_gray_pray_unselect
    } else {
        //不灰
        R.drawable.video_detail_like_n
    }
}

/**
 * Pairs with returnCommentUnLikeRes as the selected and unselected images for the same gray check.
 */
fun returnCommentLikeRes(): Int {
    return if (getColorIsGray()) {
        R.drawable.color_gray_pray_select
    } else {
        R.drawable.community_list_like
    }
}

fun returnCommentUnLikeRes(): Int {
    return if (getColorIsGray()) {
        R.drawable.color_gray_pray_unselect
    } else {
        R.drawable.community_list_unlike
    }
}

fun returnLikeIcon2(): Int {
    return if (getColorIsGray()) {
        //灰色
        R.drawable.selector_list_pray_like_status
    } else {
        //不灰
        R.drawable.selector_community_list_like_status
    }
}
