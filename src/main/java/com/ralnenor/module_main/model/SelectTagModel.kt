/*
 * Nullable age, sex and interest choices that are readable outside but assigned only inside the
 * class.
 */
package com.ralnenor.module_main.model

class SelectTagModel {
    /**
     * 描述 :选择男女老少bean
     */
    var age: Int? = null
        private set
    var sex: Int? = null
        private set
    var interest: String? = null
        private set
}
