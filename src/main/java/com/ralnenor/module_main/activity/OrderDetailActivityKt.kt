package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.OrderListModel

/**
 * OrderListModel goes into the intent as a Serializable and comes back out under the "model" key.
 */
fun Activity.openOrderDetailActivity(model: OrderListModel) {
    startActivity(Intent(this, OrderDetailActivity::class.java).apply {
        putExtra("model", model)
    })
}
