package com.ralnenor.module_main.model.post

/**
 * 描述：注销用户上送参数实体
 */
data class UserLoginOffModel(val captcha: String? = null,
                             val cellphone: String? = null,
                             var content: String? = null,
                             var type: Int? = null)
