/*
 * A plain serializable holder whose name, icon and link fields are all nullable and mutable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * A quick link of the message board home: an icon, its name and where it leads.
 */
class AtRecommendModel : Serializable {
    var name: String? = null
    var iconUrl: String? = null
    var linkUrl: String? = null
}
