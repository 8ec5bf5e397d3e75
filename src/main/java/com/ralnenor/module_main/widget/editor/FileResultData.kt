/*
 * Holds an uploaded file's url, resource_id and cover_url. format rewrites both non-null URLs in
 * place through AppUtils.getHtppsUrl and returns the same instance.
 */
package com.ralnenor.module_main.widget.editor

import com.ralnenor.lib_common.utils.AppUtils
import java.io.Serializable

data class FileResultData(
    var url: String?,
    var resource_id: String?,
    var cover_url: String?,
) : Serializable {
    constructor(url: String?) : this(url, null)
    /**
     * In the two-argument form, resource_id stays null.
     */
    constructor(url: String?, cover_url: String?) : this(url, null, cover_url)
    constructor() : this(null)

    fun format(): FileResultData {
        this.url?.let {
            this.url = AppUtils.getHtppsUrl(it)
        }

        this.cover_url?.let {
            this.cover_url = AppUtils.getHtppsUrl(it)
        }

        return this
    }
}
