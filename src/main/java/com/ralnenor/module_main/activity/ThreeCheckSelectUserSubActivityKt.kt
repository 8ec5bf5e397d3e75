package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import java.io.Serializable

// THREE_CHECK_SELECT_USE_REQUEST_CODE (200, request and result code of a picked user) is declared once, in
// ThreeCheckSelectUserActivityKt.kt; this file repeated it.

fun Activity.selectThreeCheckUserSub(item: ThreeCheckSelectDepartmentModel? = null) {
    startActivityForResult(
        Intent(this, ThreeCheckSelectUserSubActivity::class.java).apply { putExtra("department", item as Serializable?) },
        THREE_CHECK_SELECT_USE_REQUEST_CODE
    )
}
