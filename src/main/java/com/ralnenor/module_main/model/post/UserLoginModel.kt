package com.ralnenor.module_main.model.post

/**
 * 描述：账号登录添加参数实体类
 */
data class UserLoginModel(val captcha: String? = null,
                          val cellphone: String? = null,
                          val password: String? = null)
