/*
 * Uses the same scheme as the member history, but for circle searches under its own preference
 * key. historyCircle is the in-memory list: init reads it, add edits it, save writes it, and clear
 * deletes only the stored copy.
 */
package com.ralnenor.module_community.model

import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.utils.removePreferencesString
import org.json.JSONArray

// 本地历史保存的搜索记录
val historyCircle = arrayListOf<String>()

/**
 * JSONArray throws if the stored value is not valid JSON.
 */
fun initCircleHistory() {
    historyCircle.clear()
    // Defaults to "[]" when nothing is stored, so the first load is empty.
    val result: String =
        getPreferencesString("search_community_circle_history", "[]")
    val jsonArray = JSONArray(result)
    for (i in 0 until jsonArray.length()) {
        // Entries are read in stored order, newest first.
        historyCircle.add(jsonArray[i].toString())
    }
}

/**
 * Replaces the stored value with the list as it is now. It must follow addCircleHistory for a
 * change to survive a restart.
 */
fun saveCircleHistory() {
    val jsonArray = JSONArray(historyCircle)
    putPreferencesString("search_community_circle_history", jsonArray.toString())
}

/**
 * Leaves historyCircle in memory untouched.
 */
fun clearCircleHistory() {
    removePreferencesString("search_community_circle_history")
}

/**
 * 添加搜索记录
 * @param content 搜索内容
 * @param deleteIndex 删除原来的
 */
fun addCircleHistory(content: String, deleteIndex: Int = Int.MIN_VALUE) {
    //只保存10个搜索记录
    if (deleteIndex in 0 until historyCircle.size) {
        // An in-range index wins over searching for content, so duplicates of content may survive.
        historyCircle.removeAt(deleteIndex)
    } else {
        val indexOfSearch = historyCircle.indexOf(content)
        if (indexOfSearch > -1) {
            // For example, ["x","y","z"] with content "z" removes index 2, then the insert gives
            // ["z","x","y"].
            historyCircle.removeAt(indexOfSearch)
        }
    }
    // Newest search goes first, so the list reads newest to oldest.
    historyCircle.add(0, content)
    // Keeps at most 10 entries by dropping from the end.
    while (historyCircle.size > 10) {
        historyCircle.removeAt(historyCircle.size - 1)
    }
}
