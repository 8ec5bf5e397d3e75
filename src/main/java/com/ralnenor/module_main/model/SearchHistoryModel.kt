/*
 * One search history entry with keyword, delete flag and times; the update time may be null.
 */
package com.ralnenor.module_main.model

class SearchHistoryModel(val usr_id: Int, val u_id: Int, val usr_keyword: String, val usr_is_delete: String,
                         val usr_create_time: String, val usr_update_time: String?)
