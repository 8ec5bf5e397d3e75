package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * A null position is read as 0 on the detail page, because it reads the extra with a default of 0.
 */
fun Activity.openLegalDetail(position: Int? = 0) {
    val intent = Intent(this, CreativeLegalRightDetailActivity::class.java)
    intent.putExtra("position", position)
    startActivity(intent)
}
