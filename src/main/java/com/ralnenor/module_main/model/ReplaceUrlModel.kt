/*
 * Holds one nullable new_url, which Gson fills from the JSON key new_url.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class ReplaceUrlModel {
    /**
     * 描述 : 还原url之后的model
     */
    @SerializedName("new_url")
    var new_url: String? = null
        private set
}
