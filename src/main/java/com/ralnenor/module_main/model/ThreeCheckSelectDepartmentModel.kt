/*
 * Models one node of a department tree, nesting child departments and their users, with a mutable
 * selection flag.
 */
package com.ralnenor.module_main.model

import java.io.Serializable
import java.util.ArrayList

data class ThreeCheckSelectDepartmentModel(
    val children: ArrayList<ThreeCheckSelectDepartmentModel>,
    val d_id: Int,
    val d_name: String,
    val d_parent_id: Int,
    val users: List<ThreeCheckSelectUserModel>,
    var isSelect: Boolean = false,
) : Serializable
