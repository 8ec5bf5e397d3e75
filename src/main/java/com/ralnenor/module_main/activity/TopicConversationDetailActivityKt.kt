package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

fun Context.startTopicConversationDetailActivity(
    id: Int,
    tab: Int? = 1,
    flag: Int = -1,
    p_type: String = "-",
    p_type_id: String = "-"
) {
    // Delegates to the String overload, which also handles the empty-id check.
    startTopicConversationDetailActivity(id.toString(), tab, flag, p_type, p_type_id)
}

fun Context.startTopicConversationDetailActivity(
    id: String,
    tab: Int? = 1,
    flag: Int = -1,
    p_type: String = "-",
    p_type_id: String = "-"
) {
    // An empty id starts nothing.
    if (id.isEmpty()) return
    val pairs = arrayOf(Pair("id", id), Pair("tab", tab), Pair("p_type", p_type), Pair("p_type_id", p_type_id))
    val intent = Intent(this, TopicConversationDetailActivity::class.java)
    // -1 means "no extra flag"; any other value is added as is.
    if (flag != -1) intent.addFlags(flag)
    // Starting from a non-Activity context needs a new task or startActivity throws.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The !! throws if toBundle returns null.
    intent.putExtras(pairs.toBundle()!!)
    startActivity(intent)
}

@JvmName("startTopicConversationDetailActivityOf")
fun startTopicConversationDetailActivity(
    context: Context, id: String, tab: Int? = 1, flag: Int = -1, p_type: String = "-", p_type_id: String = "-"
): Unit = context.startTopicConversationDetailActivity(id, tab, flag, p_type, p_type_id)
