/*
 * Serializable region node whose children list nests further RegionModel objects to form a tree;
 * outside code can read most fields but cannot assign them.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class RegionModel : Serializable {
    /**
     * 描述 : 地区model
     */

    var re_id: Int = 0
        private set
    val re_name: String = ""
    var re_level: Int = 0
        private set
    var re_parent: Int = 0
        private set
    var children: List<RegionModel> = listOf()
}
