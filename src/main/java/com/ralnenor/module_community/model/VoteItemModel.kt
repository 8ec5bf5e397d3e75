/*
 * An open, Serializable vote item holding an index, text context and url, all with defaults.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

open class VoteItemModel : Serializable {
    var index = 0
    var context: String = ""
    var url: String = ""
}
