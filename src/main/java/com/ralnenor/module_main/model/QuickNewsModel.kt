/*
 * Serializable holder of a link's URL, name and cover image, each nullable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class QuickNewsModel : Serializable {

    val linkUrl: String? = null
    val linkName: String? = null
    val linkCoverImg: String? = null
}
