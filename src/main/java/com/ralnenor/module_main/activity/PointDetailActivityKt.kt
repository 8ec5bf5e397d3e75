package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralnenor.module_main.model.PointRecordModel

fun Activity.startPointDetail(model: PointRecordModel) {
    val intent = Intent(this, PointDetailActivity::class.java)
    val bundle = Bundle()
    // The model goes in as a Serializable under "detail", the key and type PointDetailActivity
    // checks for before filling its views.
    bundle.putSerializable("detail", model)
    intent.putExtras(bundle)
    startActivity(intent)
}
