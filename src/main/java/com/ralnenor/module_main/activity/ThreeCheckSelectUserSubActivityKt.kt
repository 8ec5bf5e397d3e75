package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import java.io.Serializable

/**
 * Used both as the request code and as the result code that carries a selected user back (file-private:
 * ThreeCheckSelectUserActivityKt.kt repeats it for the package).
 */
private const val THREE_CHECK_SELECT_USE_REQUEST_CODE = 200

fun Activity.selectThreeCheckUserSub(item: ThreeCheckSelectDepartmentModel? = null) {
    startActivityForResult(
        Intent(this, ThreeCheckSelectUserSubActivity::class.java).apply { putExtra("department", item as Serializable?) },
        THREE_CHECK_SELECT_USE_REQUEST_CODE
    )
}
