package com.ralnenor.lib_base.model

import java.io.Serializable

/**
 * Serializable so it can travel inside ThemeConfigModel, as ThemeData and its ConfigInfo
 * entries are.
 */
class ThemeConfigInfo : Serializable {
    //首页模块配置
    var home: ThemeData? = null
        private set

    //列表详情模块配置
    var category: ThemeData? = null
        private set

    //文案详情,分享模块配置
    var describe_share: ThemeData? = null
        private set

    //全局配置
    var whole: ThemeData? = null
        private set
}
