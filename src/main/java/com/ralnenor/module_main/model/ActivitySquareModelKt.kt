@file:JvmName("ActivitySquareModelKt")

package com.ralnenor.module_main.model

/**
 * 校验分享信息是否有效，无效属性重置为外层参数
 */
fun ActivitySquareModel.initShare() {
    // Each share field is filled only when null or empty; a non-empty value set by the server is
    // never overwritten.
    if (share.icon.isNullOrEmpty()) share.icon = coverImage
    if (share.title.isNullOrEmpty()) share.title = name
    // The fallback may itself be null (coverImage), so share.icon can still be null after this
    // call.
    if (share.url.isNullOrEmpty()) share.url = activityLink
}
