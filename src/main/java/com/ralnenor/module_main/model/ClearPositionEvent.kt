/*
 * Wraps a single mutable flag, isClear, in a data class, so equality compares only that flag.
 */
package com.ralnenor.module_main.model

data class ClearPositionEvent(
    var isClear: Boolean,
)
