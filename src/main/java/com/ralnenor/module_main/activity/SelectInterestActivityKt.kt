@file:JvmName("SelectInterestActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.AllTagModel

/**
 * Opens interest selection with the tag data plus sex and age, read back there under the same
 * "tag", "sex" and "age" keys.
 */
fun Activity.checkInterest(data: AllTagModel, sex:Int, age:Int) {
    startActivity(Intent(this, SelectInterestActivity::class.java).apply {
        putExtra("tag", data)
        putExtra("sex", sex)
        putExtra("age", age)
    })
}
