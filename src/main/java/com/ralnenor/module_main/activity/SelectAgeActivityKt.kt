package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.AllTagModel

/**
 * Starts SelectAgeActivity; the keys "tag" and "sex" must match what its initView reads back.
 */
fun Activity.checkAge(data: AllTagModel, sex: Int) {
    val intent = Intent(this, SelectAgeActivity::class.java)
    intent.putExtra("tag", data)
    intent.putExtra("sex", sex)
    startActivity(intent)
}
