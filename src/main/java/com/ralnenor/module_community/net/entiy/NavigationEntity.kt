package com.ralnenor.module_community.net.entiy

/**
 * 查询导航列表
 */
class NavigationEntity {
    var uuid: String = ""
    /**
     * Minus one is the value used when no type is set.
     */
    var type: Int = -1  //类型
    var title: String = ""  //导航名称
    var url: String = ""//链接地址
    var logoUrl: String = ""  //小图标地址
}
