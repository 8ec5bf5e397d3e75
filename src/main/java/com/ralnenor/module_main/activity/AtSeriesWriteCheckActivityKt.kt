package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import com.ralnenor.module_main.model.AtWriteMessageModel
import com.ralnenor.module_main.model.LeaderMsgMediaModel

/**
 * The media list is only attached when non-null; a null receiver builds the intent but starts
 * nothing.
 */
fun Context?.checkWriteAtActivity(model: AtWriteMessageModel, resourceUrl: ArrayList<LeaderMsgMediaModel>? = null){
    val intent = Intent()
    intent.putExtra("LeaderWriteMessageModel",model)
    resourceUrl?.let {
        intent.putExtra("resourceUrl",it)
    }
    this?.let { it.startActivity(intent.setClass(it, AtSeriesWriteCheckActivity::class.java)) }
}
