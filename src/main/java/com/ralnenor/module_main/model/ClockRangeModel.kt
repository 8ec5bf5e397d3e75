/*
 * Carries permission flags, location text, coordinates and distance in a Serializable data class;
 * every property type is serializable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * Only timestamp is var, so it alone can change in place; use copy() for other fields.
 */
data class ClockRangeModel(
    val clockRange: String,
    val id: String,
    val late: Boolean,
    val allowCoverLocation: Boolean,
    val allowPhotos: Boolean,
    val allowNotes: Boolean,
    val allowRemote: Boolean,
    val location: String,
    var timestamp: Long,
    val workStatus: String,
    val workTime: String, val longitude: Double,val latitude:Double,
    val distance: Double
) : Serializable {

}
