/*
 * Models one node in a tree of levels, where children holds nested nodes of the same type and
 * isSelect marks a selection. Parcelable carries only name, isSelect and children. Every other
 * field comes back null after a parcel round trip. Reading and writing must keep the same field
 * order.
 */
package com.ralnenor.module_main.model

import android.os.Parcel
import android.os.Parcelable

class LeaderLevelModel() : Parcelable {

    var create_time: String? = null
        private set
    var id: Int? = null
        private set
    var re_id: Int? = null
        private set
    var re_level: Int? = null
        private set
    var re_parent: Int? = null
        private set
    var type: String? = null
        private set
    var dm_id: Int? = null
        private set
    var phone: String? = null
        private set
    var position: String? = null
        private set
    var is_show: Int? = null
        private set
    var last_region: String? = null
    var isSelect: Boolean = false
    var name: String? = null
        set
    /**
     * Each child is parcelled recursively with the same three fields, so the whole subtree
     * survives but loses every other field.
     */
    var children: ArrayList<LeaderLevelModel>? = null
        set

    /**
     * Reads in the order writeToParcel writes: name, isSelect, children. A value other than
     * Boolean true becomes false.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        isSelect = parcel.readValue(LeaderLevelModel::class.java.classLoader) == true
        // The list is read into a fresh list, which is then assigned to children.
        children = ArrayList<LeaderLevelModel>().also { parcel.readList(it, LeaderLevelModel::class.java.classLoader) }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(name)
        dest?.writeValue(isSelect)
        // A null children list is written as an empty list, so the reconstructed node always has a
        // non-null, possibly empty, children list.
        dest?.writeList(children ?: emptyList<LeaderLevelModel>())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaderLevelModel> {
        override fun createFromParcel(parcel: Parcel): LeaderLevelModel {
            return LeaderLevelModel(parcel)
        }

        override fun newArray(size: Int): Array<LeaderLevelModel?> {
            return arrayOfNulls(size)
        }
    }

}
