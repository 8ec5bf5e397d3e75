/*
 * Holds one top background entry with its image address and jump link; every field is an optional
 * string defaulting to null.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class TopBgModel(
    val n_use_id_type: String?=null,
    val tbc_cc_id: String?=null,
    val tbc_id: String?=null,
//    图片地址
    val tbc_img: String?=null,
    val tbc_name: String?=null,
    val tbc_type: String?=null,
//    跳转链接
    val tbc_url: String?=null,
    val tbc_use_id: String?=null,
) : Serializable
