/*
 * Serializable tag record where every field except isSelect has a private setter, so callers can
 * only read it; isSelect starts false.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class SubTagModel : Serializable {
    var ut_id: Int? = null
        private set
    var ut_group_id: Int? = null
        private set
    var ut_sort: Int? = null
        private set
    var ut_name: String? = null
        private set
    var ut_icon: String? = null
        private set
    var isSelect: Boolean = false
}
