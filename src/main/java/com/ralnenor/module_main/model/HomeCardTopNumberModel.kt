/*
 * Serializable user summary; each field is a null-initialized val with no constructor parameter,
 * so Kotlin code cannot set it.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class HomeCardTopNumberModel : Serializable {
    /**
     * 用户id
     */
    val userId: Int? = null
    /**
     * 用户昵称
     */
    val nickName: String? = null
    /**
     * 用户头像
     */
    val avatar: String? = null
    /**
     * 用户认证主体
     */
    val certificationBody: String? = null

}
