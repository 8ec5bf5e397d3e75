/*
 * Serializable page config: an open switch string plus a nullable list of ConfigInfo entries.
 */
package com.ralnenor.lib_base.model

import java.io.Serializable

class ThemeData : Serializable {
    //页面配置开关
    var is_open: String? = null
        private set

    //模块配置信息列表
    var info: List<ConfigInfo>? = null
        private set
}
