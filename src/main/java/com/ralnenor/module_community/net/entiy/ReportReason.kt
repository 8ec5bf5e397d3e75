package com.ralnenor.module_community.net.entiy

/***
 * 举报理由实体类
 */
data class ReportReason(
        val bizType: String,// 举报类型
        val bizId: String,// 举报uuid
        val content: Int// 举报原因
)
