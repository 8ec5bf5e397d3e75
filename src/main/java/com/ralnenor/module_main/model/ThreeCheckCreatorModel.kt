/*
 * Serializable creator record whose hashCode matches its id-based equality, so sets and maps
 * deduplicate creators by id.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

// 发稿人
data class ThreeCheckCreatorModel(
        val id: String,
        val nickname: String,
        val userId: String
) : Serializable {

    // id 相同即视为同一发稿人
    override fun equals(other: Any?): Boolean {
        if (other is ThreeCheckCreatorModel && id == other.id) {
            return true
        }
        // Otherwise reference identity decides, so nickname and userId never affect equality.
        return super.equals(other)
    }

    override fun hashCode(): Int = id.hashCode()
}
