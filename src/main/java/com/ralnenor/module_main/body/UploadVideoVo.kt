/*
 * Holds a video upload's title and file name; isWorkflow defaults to "1".
 */
package com.ralnenor.module_main.body

data class UploadVideoVo(
    val title: String,
    val fileName: String,
    val isWorkflow: String = "1",
)
