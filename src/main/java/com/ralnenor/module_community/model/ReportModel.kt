package com.ralnenor.module_community.model

/**
 * 举报用户/内容 model
 */
class ReportModel {
    //内容id或者信息id
    var itemId = ""
    /**
     * All fields default to empty strings, not null, so callers can concatenate without checks.
     */
    var itemTitle = ""

    //举报类型
    var contentType = ""

    //举报来源
    var platform = "1"
}
