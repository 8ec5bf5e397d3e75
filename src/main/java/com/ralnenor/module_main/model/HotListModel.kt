/*
 * Holds a named hot list with an id and its HomeNewsBean items, each read-only outside the class.
 */
package com.ralnenor.module_main.model

class HotListModel {
    var id: Int? = null
        private set
    var list: List<HomeNewsBean>? = null
        private set
    var name: String? = null
        private set
}
