/*
 * Holds a layout, a view-model variable id and extra binding variables.
 */
package com.ralnenor.lib_base.config

import android.util.SparseArray

data class DataBindingConfig(var layout: Int, var vmVariableId: Int = 0) {
    val bindingParams = SparseArray<Any>()

    fun addBindingParam(variableId: Int, objects: Any): DataBindingConfig {
        // The first value for each id wins; later ones are ignored.
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, objects)
        }
        return this
    }


}
