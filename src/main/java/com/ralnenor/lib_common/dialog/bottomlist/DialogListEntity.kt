package com.ralnenor.lib_common.dialog.bottomlist

/** One row of a bottom list dialog; isSelect marks the chosen row. */
data class DialogListEntity(var name: String, var isSelect: Boolean = false)
