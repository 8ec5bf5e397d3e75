package com.ralnenor.module_main.model.post

/**
 * 描述：更换手机号参数实体类
 */
data class UserChangePhoneModel(val captcha: String? = null,
                                val old_u_cellphone: String? = null,
                                val u_cellphone: String? = null)
