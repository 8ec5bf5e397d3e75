/*
 * Uses the same scheme as the circle histories, for general community searches. history lives in
 * memory, init loads it from one preference, add edits it, save persists it, and clear removes
 * only the stored copy.
 */
package com.ralnenor.module_community.model

import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.utils.removePreferencesString
import org.json.JSONArray

// 本地历史保存的搜索记录
val history = arrayListOf<String>()

fun initHistory() {
    // Cleared first so a repeated init does not append a second copy.
    history.clear()
    // Falls back to "[]" so a first run loads an empty history.
    val result: String = getPreferencesString("search_community_history", "[]")
    val jsonArray = JSONArray(result)
    for (i in 0 until jsonArray.length()) {
        // toString keeps strings as they are and turns other JSON values into their text.
        history.add(jsonArray[i].toString())
    }
}

/**
 * Call after addHistory to persist; adding alone only changes memory.
 */
fun saveHistory() {
    val jsonArray = JSONArray(history)
    putPreferencesString("search_community_history", jsonArray.toString())
}

/**
 * The in-memory history is not cleared here.
 */
fun clearHistory() {
    removePreferencesString("search_community_history")
}

/**
 * 添加搜索记录
 * @param content 搜索内容
 * @param deleteIndex 删除原来的
 */
fun addHistory(content: String, deleteIndex: Int = Int.MIN_VALUE) {
    //只保存10个搜索记录
    if (deleteIndex in 0 until history.size) {
        // In-range deleteIndex is removed instead of any matching content.
        history.removeAt(deleteIndex)
    } else {
        // For example, with history ["a","q"], addHistory("q") finds index 1 and removes it,
        // giving ["q","a"] after the insert.
        val indexOfSearch = history.indexOf(content)
        if (indexOfSearch > -1) {
            history.removeAt(indexOfSearch)
        }
    }
    // Inserted at index 0; the loop below then drops the oldest beyond 10.
    history.add(0, content)
    while (history.size > 10) {
        history.removeAt(history.size - 1)
    }
}
