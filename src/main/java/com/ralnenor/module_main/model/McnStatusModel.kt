package com.ralnenor.module_main.model

/**
 * Every field is nullable, so callers must handle an absent status, deadline or list.
 */
class McnStatusModel {
    val status: Int? = null
    val deadline_time: Long? = null
    val list: List<RedPeopleList>? = null
}
