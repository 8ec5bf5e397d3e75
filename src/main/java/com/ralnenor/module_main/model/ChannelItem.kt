/*
 * Represents one channel entry and derives from its fields whether it is editable, a city channel,
 * or shows an icon.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class ChannelItem (
    var uuid: String="0",
    var name: String="",
    val fixedPosition: Boolean?= null,
    var type: String? = null,
    var linkUrl: String? = null,
    var category_type: String?=null,
    var icon: String?=null
): Serializable{

    /**
     * A null fixedPosition counts as editable; only true locks the item.
     */
    fun canEdit(): Boolean {
        return fixedPosition != true
    }

    val isCityChannel: Boolean
        get() = "city" == type

    /**
     * Icons of six characters or fewer count as absent.
     */
    val isShowImage: Boolean
        get() = icon != null && icon!!.length > 6

    /**
     * Items match when name, uuid and category_type agree; the other fields are ignored.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj is ChannelItem) {
            if (name == obj.name &&
                uuid == obj.uuid &&
                category_type == obj.category_type) {
                return true
            }
        }
        return false
    }
}
