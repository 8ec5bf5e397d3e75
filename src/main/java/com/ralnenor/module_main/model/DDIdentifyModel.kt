/*
 * Holds one certification record with its audit, cancellation, profession, interest and user
 * fields, next to four integer status codes running from 0 to 3.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * Implements java.io.Serializable, so serializing an instance succeeds only if every nested value,
 * including the Any-typed fields and list elements, is itself serializable at runtime.
 */
data class DDIdentifyModel(
    val audit_msg: String,
    val auditor_info: Any,
    val authorization: List<String>,
    val cert_material: List<String>,
    val cert_type: Int,
    val create_time: String,
    val u_cert_cancel_time: String,
    val u_cert_occupation_time: String,
    val id: Int,
    val institution_code: String,
    val is_del: Int,
    val media_type: Int,
    val media_type_name: String,
    val name: String,
    val original_works: ArrayList<String>,
    val profession: Int,
    val profession_name: ProfessionName,
    val profession_type: Int,
    val profession_type_name: ProfessionTypeName,
    val interest_type_name: ProfessionTypeName,
    val interest_name: ProfessionName,
    val status: Int,
    val u_cert_status: Int,
    val u_cert_cancel_status: Int,
    val u_cert_cancel_msg: String,
    val u_nickname: String,
    val u_avatar: String,
    val sync_status: Int,
    val u_id: Int,
    val update_time: Any,
    val user_cert_type: Int,
    val red_people_list: List<RedPeopleList>
) : Serializable

/**
 * Top-level Int constants, so any status check against them compares plain integers.
 */
const val MCN_STATUS_WAITING = 0
const val MCN_STATUS_SUCCESS = 1
const val MCN_STATUS_REFUSE = 2
const val MCN_STATUS_TIME_OUT = 3
