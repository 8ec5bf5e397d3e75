/*
 * Mutable config record tying a series id to optional share info.
 */
package com.ralnenor.module_main.model

class AllSeriesShareModel {
    var id: Int? = null
    var confKey: String? = null
    var confName: String? = null
    var seriesId: String? = null
    var shareInfo: ShareModel? = null
}
