/*
 * Serializable circle page model holding optional circle info, a notice string that starts empty,
 * and a fixed tab list.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

class PublicCircleModel : Serializable {

    var circle: PublicCircleItemModel? = null  //圈子信息

    var notice: String = ""//圈子的公告
    /**
     * Five tabs with indices 0 to 4, built anew for each instance and never reassigned.
     */
    val tabs = arrayListOf(
        CicleTab("最新", 0),
        CicleTab("最热", 1),
        CicleTab("精选", 2),
        CicleTab("活动", 3),
        CicleTab("热点", 4)
    )
}
