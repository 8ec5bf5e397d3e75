/*
 * Serializable template whose name, description and theme settings are read-only from outside.
 */
package com.ralnenor.lib_base.model

import java.io.Serializable

/**
 * <p>模板配置的实体类</p>
 */
class ThemeConfigModel : Serializable {
    /**
     * Defaults to 0 and, unlike the strings below, is publicly writable.
     */
    var tc_id = 0

    //模板描述
    var tc_describe: String? = null
        private set

    //模板名称
    var tc_name: String? = null
        private set

    //模板配置信息
    var tc_theme_info: ThemeConfigInfo? = null
        private set

    //item是否可用(模板是否可以使用)
    var itemEnable = false
}
