/*
 * Represents one circle category as a CIRCLE_TYPE community item, with uuid, name and logo.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * 圈子的分类类型
 */

class CommonCircleTypeModel : BaseCommunityModel, Serializable {

    override val itemType: CommunityType = CommunityType.CIRCLE_TYPE

    //分类的uuid
    var uuid = ""
    //分类的名称
    var name = ""
    //分类的logo
    var logoUrl = ""

    /**
     * Equal only to another instance with the same uuid; name and logoUrl are ignored.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        return other is CommonCircleTypeModel && this.uuid == other.uuid
    }

    /**
     * Hashes uuid alone so it agrees with equals.
     */
    override fun hashCode(): Int = uuid.hashCode()
}
