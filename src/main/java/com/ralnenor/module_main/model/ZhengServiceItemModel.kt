/*
 * Mutable, Serializable link entry; every parameter defaults to null, so it can be built with no
 * arguments, and equality covers all seven fields.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class ZhengServiceItemModel(
    var zal_id: Int? = null,
    var zal_type: Int? = null,
    var zal_name: String? = null,
    var zal_icon: String? = null,
    var zal_link: String? = null,
    var zal_description: String? = null,
    var share_title: String? = null
) : Serializable
