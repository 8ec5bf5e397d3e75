/*
 * A plain serializable holder of nullable fields; a null seriesId leaves the series unscoped.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * A message board series (album); its id scopes messages, tabs and replies.
 */
class AtSeriesModel : Serializable {
    var seriesId: String? = null
    var name: String? = null
}
