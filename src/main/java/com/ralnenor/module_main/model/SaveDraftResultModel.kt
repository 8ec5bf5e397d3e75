/*
 * Result of saving an article as a draft; the JSON key draft_id is read into id, and global_id
 * keeps its name.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class SaveDraftResultModel {
    /**
     * 描述 :保存文章为草稿返回的model
     */
    /**
     * 草稿id
     */
    @SerializedName("draft_id")
    var id: String? = null
        private set
    /**
     * 全局id
     */
    @SerializedName("global_id")
    var global_id: String? = null
        private set
}
