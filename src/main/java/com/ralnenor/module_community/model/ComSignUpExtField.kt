package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * 报名表单字段
 */
data class ComSignUpExtField(
    var extFieldName: String? = "",
    var extFieldDesc: String? = ""
):Serializable
