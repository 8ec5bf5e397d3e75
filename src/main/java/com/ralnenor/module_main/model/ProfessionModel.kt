/*
 * Nested profession node whose children list holds more ProfessionModel nodes.
 */
package com.ralnenor.module_main.model

class ProfessionModel {

    var id: Int? = null
        private set
    var name: String? = null
        private set
    var parent_id: Int? = null
        private set
    var sort: Int? = null
        private set
    var children: List<ProfessionModel>? = null
        private set

    /**
     * Gives name, or an empty string when name is null.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
