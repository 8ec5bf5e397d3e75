/*
 * Serializable module entry with three string fields readable but not settable from outside.
 */
package com.ralnenor.lib_base.model

import java.io.Serializable

class ConfigInfo : Serializable {
    //模块ID
    var category_id: String? = null
        private set

    //模块名称
    var name: String? = null
        private set

    //是否开启
    var is_open: String? = null
        private set
}
