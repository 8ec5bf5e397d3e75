/*
 * Describes one selectable user with its department ids; equality and hashing both key on u_id
 * alone.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class ThreeCheckSelectUserModel(
    val departments: List<Int>,
    val u_cellphone: String,
    val u_id: String,
    val u_name: String,
    val u_avatar: String,
    val u_position: String,
    val u_status: Int,
    var isSelect: Boolean = false,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        // The same u_id counts as equal even if isSelect or other fields differ.
        if (other is ThreeCheckSelectUserModel && u_id == other.u_id) {
            return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int = u_id.hashCode()

}
