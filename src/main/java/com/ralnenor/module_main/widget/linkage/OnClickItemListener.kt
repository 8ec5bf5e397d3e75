/*
 * Callback through which the adapters report the position of a tapped row.
 */
package com.ralnenor.module_main.widget.linkage

interface OnClickItemListener {
    fun onClick(position: Int)
}
