/*
 * Holds one nullable integer that callers can read but not set.
 */
package com.ralnenor.module_main.model

class TagStatusModel {
    var tag_complete: Int? = null
        private set
}
