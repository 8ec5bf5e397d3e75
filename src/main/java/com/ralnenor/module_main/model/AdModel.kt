/*
 * Serializable ad record: audit fields, name, position, sort order and a nested AdModelInfo with
 * the display details. Each property has a private setter that nothing here calls. So from outside
 * the class every property is read-only and stays null until filled by reflection, as Gson does.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class AdModel : Serializable {
    var available: Boolean? = null
        private set
    var createdBy: String? = null
        private set
    var createdByName: String? = null
        private set
    var createdDate: String? = null
        private set
    var description: String? = null
        private set
    var id: Int? = null
        private set
    var jpaVersion: Int? = null
        private set
    var lastModifiedBy: String? = null
        private set
    var lastModifiedByName: String? = null
        private set
    var lastModifiedDate: String? = null
        private set
    var name: String? = null
        private set
    var position: String? = null
        private set
    var serialNo: String? = null
        private set
    var sort: Int? = null
        private set
    var source: String? = null
        private set
    var adInfo: AdModelInfo? = null
        private set
}
