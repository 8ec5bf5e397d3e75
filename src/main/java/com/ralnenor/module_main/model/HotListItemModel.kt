/*
 * Holds one hot-list entry's id and title, both read-only outside the class.
 */
package com.ralnenor.module_main.model

class HotListItemModel {
    var id: Int? = null
        private set
    var title: String? = null
        private set
}
