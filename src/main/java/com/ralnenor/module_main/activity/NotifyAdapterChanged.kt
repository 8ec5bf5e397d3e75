/*
 * Tells the activity's list adapter that its data changed, so the list redraws.
 */
package com.ralnenor.module_main.activity

fun notifyAdapterChanged(activity: ThreeCheckArticleDetailActivity) {
    activity.adapter.notifyDataSetChanged()
}
