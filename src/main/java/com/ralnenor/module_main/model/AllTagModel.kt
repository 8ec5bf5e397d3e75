/*
 * Serializable sex, age and interest tag lists, each null by default with a private setter.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class AllTagModel:Serializable {
    var sex: List<SubTagModel>? = null
        private set
    var age: List<SubTagModel>? = null
        private set
    var interest: List<SubTagModel>? = null
        private set
}
