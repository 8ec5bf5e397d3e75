package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.MyAppreciativeModel

/**
 * The model goes in as a Serializable extra under "model", the key the detail screen reads back.
 */
fun Activity.openMyAppreciationDetailActivity(model: MyAppreciativeModel) {
    Intent(this, MyAppreciationDetailActivity::class.java).apply {
        putExtra("model", model)
    }.apply { startActivity(this) }
}
