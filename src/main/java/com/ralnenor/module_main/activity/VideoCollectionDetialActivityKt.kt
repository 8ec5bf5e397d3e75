package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * 跳转到视频合集详情页面
 */
fun Activity.goCollectionDetail(id:String?){
    // A null id starts nothing, and an empty string still opens the page.
    if(id==null) return
    val intent = Intent(this, VideoCollectionDetialActivity::class.java)
    intent.putExtra("id",id)
    startActivity(intent)
}
