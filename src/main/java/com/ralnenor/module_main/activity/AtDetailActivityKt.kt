package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

/**
 * A null context does nothing. p_type and p_type_id default to "-", and toSomeone is added only
 * when it is non-null.
 */
fun Context?.startAtDetail(msgId: String, toSomeone: String? = null,isManager: Boolean = false ,p_type: String = "-",p_type_id: String = "-") {
    if (this == null) return
    Intent(this, AtDetailActivity::class.java).run {
        putExtra("leaderMessageId", msgId)
        putExtra("isManager",isManager)
        putExtra("p_type",p_type)
        putExtra("p_type_id",p_type_id)
        toSomeone?.let {
            putExtra("toSomeone",it)
        }
        startActivity(this)
    }

}
