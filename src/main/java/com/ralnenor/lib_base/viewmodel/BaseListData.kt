/*
 * Mutable holder for two optional observable lists of one element type.
 */
package com.ralnenor.lib_base.viewmodel

import androidx.databinding.ObservableList

data class BaseListData<D>(
    var totalListData: ObservableList<D>? = null,
    var nowListData: ObservableList<D>? = null,
)
