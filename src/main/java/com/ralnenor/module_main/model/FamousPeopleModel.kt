/*
 * Serializable user profile record; every property is a read-only val initialized to null, with no
 * constructor parameters to set them.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class FamousPeopleModel : Serializable {
    val u_id: String? = null
    val u_avatar: String? = null
    val u_description: String? = null
    val u_nickname: String? = null
    val u_auth_info: String? = null
    val u_cert_type_name: String? = null
    val u_cert_type: Int? = null
    val account_id: Int? = null
    val ua_create_time: String? = null
    val seriesId: String? = null
}
