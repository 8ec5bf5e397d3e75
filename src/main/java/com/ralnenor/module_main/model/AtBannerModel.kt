/*
 * A plain serializable holder whose three fields are all nullable and mutable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * A banner of the message board home.
 */
class AtBannerModel : Serializable {
    var picUrl: String? = null
    var title: String? = null
    var linkUrl: String? = null
}
