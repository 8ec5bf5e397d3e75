package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

/**
 * `MineArticalActivity` picks its tabs from this title. It has no "收藏", so the like-page fragments
 * are used.
 */
fun Activity.goLikedPage(){
    startActivity(Intent(this, MineArticalActivity::class.java).apply {
        putExtras(arrayOf("title" to "我的点赞").toBundle()!!)
    })
}

/**
 * The "收藏" in this title makes `MineArticalActivity` show the collection fragments.
 */
fun Activity.goCollectionPage(){
    startActivity(Intent(this, MineArticalActivity::class.java).apply {
        putExtras(arrayOf("title" to "我的收藏").toBundle()!!)
    })
}

@JvmName("goLikedPageOf")
fun goLikedPage(activity: Activity): Unit = activity.goLikedPage()

@JvmName("goCollectionPageOf")
fun goCollectionPage(activity: Activity): Unit = activity.goCollectionPage()
