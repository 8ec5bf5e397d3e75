/*
 * Only id is required; the other fields default to null and stay reassignable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class AttendanceClockInModel(
    val id:String,
    var notes:String?=null,
    var photos:String?=null,
    var latitude:Double?=null,
    var location:String?=null,
    var longitude:Double?=null,
):Serializable
