@file:JvmName("OneStepServiceHallActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity.openOnStepService(id: Int? = null) {
    val intent = Intent(this, OneStepServiceHallActivity::class.java)
    // "targetId" is only put in the intent when an id is given. A null id means no extra at all.
    if (id != null) {
        intent.putExtra("targetId", id)
    }
    startActivity(intent)
}
