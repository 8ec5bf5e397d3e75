/*
 * Holds one click event's fields, with the last three defaulting to "-" when they are not
 * supplied.
 */
package com.ralnenor.module_main.utils

data class DingLogClickItemModel(
    var ui_name: String,
    var p_ui_name: String,
    var c_id: String,
    var c_name: String,
    var ts: String,
    var b_id: String = "-",
    var b_type: String = "-",
    var p_type_id: String = "-",
)
