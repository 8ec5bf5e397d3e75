package com.ralnenor.module_main.utils.upload

const val ALI_VIDEO_FIRST_CUT = "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"

/**
 * 是否为阿里云的路径
 */
fun String?.isAliyunPath(): Boolean {
    // A null receiver is never an Aliyun path, so callers can pass an unchecked nullable string.
    this ?: return false
    return startsWith("https://vod.alpha-site.example") || startsWith("https://vod.beta-site.example")
}
