/*
 * Serializable holder pairing a user id with permission strings.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

//权限model
class ThreeCheckPermissionModel : Serializable {
    var u_id: String? = null
    val permissions: ArrayList<String>? = null
}
