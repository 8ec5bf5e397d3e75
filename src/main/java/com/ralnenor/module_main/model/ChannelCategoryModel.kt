/*
 * Carries a channel category code and name; both start null and can be set only inside this class.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class ChannelCategoryModel : Serializable {
    var category: String? = null
        private set
    var category_name: String? = null
        private set
}
