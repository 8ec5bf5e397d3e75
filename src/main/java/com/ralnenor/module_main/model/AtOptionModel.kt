/*
 * A mutable tree node. As a data class, its equality, hashCode and copy cover only id and name,
 * because the other fields are declared outside the constructor.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * A filter option; options form a tree through children, totalLevel is the depth of the tree.
 * A null id stands for "any".
 */
data class AtOptionModel(
    var id: Int? = null,
    var name: String = ""
) : Serializable {
    var parentId: Int? = null
    var totalLevel: Int = 0
    var children: ArrayList<AtOptionModel>? = null
    var isSelect: Boolean = false
}
