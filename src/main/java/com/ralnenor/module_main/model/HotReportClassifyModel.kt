/*
 * Maps one classification record from JSON, taking either plain keys or their cg_-prefixed forms,
 * so one class can read both response shapes.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The setters are private, so values come from deserialization, which Gson does by writing fields
 * directly; any key missing from the JSON leaves its field null.
 */
class HotReportClassifyModel : Serializable {
    /**
     * When reading, Gson accepts either name, and if both appear the last one seen wins; when
     * writing, it uses only the first name.
     */
    @SerializedName(value = "id", alternate = ["cg_id"])
    var id: Int? = null
        private set
    @SerializedName(value = "classify_name", alternate = ["cg_group_name"])
    var classify_name: String? = null
        private set
    @SerializedName(value = "sort", alternate = ["cg_sort"])
    var sort: String? = null
        private set
    @SerializedName(value = "status", alternate = ["cg_status"])
    var status: String? = null
        private set
    @SerializedName(value = "is_del", alternate = ["cg_is_del"])
    var is_del: String? = null
        private set
    @SerializedName(value = "operator_name", alternate = ["cg_operator_name"])
    var operator_name: String? = null
        private set
    @SerializedName(value = "operator_id", alternate = ["cg_operator_id"])
    var operator_id: Int? = null
        private set
    @SerializedName(value = "created_time", alternate = ["cg_created_time"])
    var created_time: String? = null
        private set
    @SerializedName(value = "updated_time", alternate = ["cg_updated_time"])
    var updated_time: String? = null
        private set
    @SerializedName(value = "delete_time", alternate = ["cg_delete_time"])
    var delete_time: String? = null
        private set

}
