/*
 * Person entry that can be passed as Serializable or Parcelable. The Parcelable form writes six
 * ints and then six strings, and the Parcel constructor reads them back in that same order, so
 * both lists must change together. The CREATOR companion gives Android that constructor.
 */
package com.ralnenor.module_main.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class RedPeopleList(
    val id: Int = 0,
    val u_id: Int = 0,
    val invite_info_id: Int = 0,
    val to_u_id: Int = 0,
    val status: Int = 0,
    val is_del: Int = 0,
    var name: String = "",
    val deadline_time: String? = "",
    val deal_time: String? = "",
    val create_time: String? = "",
    val update_time: String? = "",
    var cellphone: String? = "",
) : Serializable, Parcelable {
    /**
     * A null read for name becomes an empty string, while the other five strings keep any null the
     * parcel holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(u_id)
            writeInt(invite_info_id)
            writeInt(to_u_id)
            writeInt(status)
            writeInt(is_del)
            writeString(name)
            // Nullable strings are written as empty, so a null field comes back as an empty string
            // after a round trip.
            writeString(deadline_time ?: "")
            writeString(deal_time ?: "")
            writeString(create_time ?: "")
            writeString(update_time ?: "")
            writeString(cellphone ?: "")
        }
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedPeopleList> {
        override fun createFromParcel(parcel: Parcel): RedPeopleList? {
            return RedPeopleList(parcel)
        }

        override fun newArray(size: Int): Array<RedPeopleList?> {
            return arrayOfNulls(size)
        }
    }
}
