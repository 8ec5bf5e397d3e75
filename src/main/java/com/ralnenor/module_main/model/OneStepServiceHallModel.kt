/*
 * Holds one service-hall entry, which may have nested children, and turns a tap into navigation.
 * jumpTo reads type and passes linkUrl, uuid, name or appId to the matching launcher on the given
 * Context.
 */
package com.ralnenor.module_main.model

import android.content.Context
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.module_main.activity.jumpSubList
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startTopicActivity
import com.ralnenor.module_main.activity.startWebActivityWithFlag
import com.ralnenor.module_main.utils.launchAliMiniProgram
import com.ralnenor.module_main.utils.launchWXMiniProgram
import com.ralnenor.module_main.utils.startDetailActivity

data class OneStepServiceHallModel(
    val children: ArrayList<OneStepServiceHallModel>?,
    val iconUrl: String,
    val uuid: String,
    val appId: String?,
    val name: String,
    val descript: String?,
    val params: LeaderMessageInfo?,
    val shareTitle: String,
    val shareSummary: String,
    // 跳转类型，决定 jumpTo 的目标页面
    val type: Int,
    // 链接地址
    val linkUrl: String,
    val mark: String?
) {
    /**
     * Any type that is not listed matches no branch because the when has no else, so type 5, for
     * example, opens nothing.
     */
    fun jumpTo(context: Context) {
        when (type) {
            // 文章、视频、图文
            1, 2, 3 -> context.startDetailActivity(
                type = type,
                detailId = linkUrl,
            )
            // 话题
            4 -> context.startTopicActivity(
                id = linkUrl,
            )
            // 个人页
            70 -> context.startPersonalPageActivity(linkUrl)
            // Sub-list navigation uses uuid converted to an Int, not linkUrl.
            21 -> context.jumpSubList(uuid.tryToInt(), name)
            // Types 19 and 20 pass the nullable appId together with linkUrl.
            19 -> context.launchWXMiniProgram(appId, linkUrl)
            20 -> context.launchAliMiniProgram(appId, linkUrl)
            88 ->{
                // Only type 88 builds a ShareModel, from name, descript and linkUrl, for the web
                // page.
                val shareModel = ShareModel(name, descript, "", linkUrl,  )
                context.startWebActivityWithFlag(name, linkUrl, shareParam = shareModel)

            }
        }
    }
}
