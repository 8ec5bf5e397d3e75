package com.ralnenor.module_main.body

/**
 * 短视频任务的上传
 */
data class UploadVideoJobVo(
    val is_must: Int, //1表示审核结果为短视频必须本地化
    val videoId: String?,
    val video_url: String,
    val video_size: String //视频大小
)
