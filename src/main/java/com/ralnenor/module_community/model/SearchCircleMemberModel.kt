/*
 * Keeps the circle-member search history as a process-wide list, mirrored in one preference as a
 * JSON array. initCircleMemberHistory loads the list, and addCircleMemberHistory changes only
 * memory. saveCircleMemberHistory writes the list back, and clearCircleMemberHistory removes only
 * the stored copy. An add must therefore be followed by a save to persist, and a clear leaves the
 * list in memory until the next init.
 */
package com.ralnenor.module_community.model

import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.utils.removePreferencesString
import org.json.JSONArray
import org.json.JSONException

// 本地历史保存的搜索记录
val historyCircleMember = arrayListOf<String>()

/**
 * Throws JSONException if the stored preference is not a valid JSON array.
 */
@Throws(JSONException::class)
fun initCircleMemberHistory() {
    // Cleared first so reloading never duplicates entries.
    historyCircleMember.clear()
    // A missing key yields "[]", so the first load gives an empty list.
    val result: String =
        getPreferencesString(
            "search_community_circle_member_history",
            "[]"
        )
    // Malformed stored text throws here, after the list was already cleared.
    val jsonArray = JSONArray(result)
    for (i in 0 until jsonArray.length()) {
        // Each element is kept as its string form, so stored numbers come back as text.
        historyCircleMember.add(jsonArray[i].toString())
    }
}

/**
 * Writes the whole in-memory list, replacing what was stored before.
 */
fun saveCircleMemberHistory() {
    // Built from the list's current contents, so the stored order matches memory, newest first.
    val jsonArray = JSONArray(historyCircleMember)
    putPreferencesString(
        "search_community_circle_member_history",
        jsonArray.toString()
    )
}

/**
 * Removes only the stored copy; the in-memory list keeps its entries until cleared.
 */
fun clearCircleMemberHistory() {
    removePreferencesString("search_community_circle_member_history")
}

/**
 * 添加搜索记录
 * @param content 搜索内容
 * @param deleteIndex 删除原来的
 */
fun addCircleMemberHistory(content: String, deleteIndex: Int = Int.MIN_VALUE) {
    //只保存10个搜索记录
    if (deleteIndex in 0 until historyCircleMember.size) {
        // A valid deleteIndex removes that entry only; an existing copy of content elsewhere
        // stays, so the list can hold duplicates.
        historyCircleMember.removeAt(deleteIndex)
    } else {
        // Without a valid index, an earlier copy of the same text is dropped so it only moves to
        // the front.
        val indexOfSearch = historyCircleMember.indexOf(content)
        if (indexOfSearch > -1) {
            historyCircleMember.removeAt(indexOfSearch)
        }
    }
    // Trace: ["a","b"] plus "b" removes index 1, then inserts at the front, giving ["b","a"].
    historyCircleMember.add(0, content)
    // Trims the oldest entries so at most 10 remain.
    while (historyCircleMember.size > 10) {
        historyCircleMember.removeAt(historyCircleMember.size - 1)
    }
}
