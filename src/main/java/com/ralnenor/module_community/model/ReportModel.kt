/*
 * Describes a report against a user or content, along with the lists of available reasons.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_community.net.entiy.CommunityReasonsEntity

/**
 * 举报用户/内容 model
 */
class ReportModel {
    //内容id或者信息id
    var itemId = ""
    var itemTitle = ""

    //举报类型
    var contentType = ""

    //举报来源
    var platform = "1"
}

/**
 * As a top-level mutable list, this is one instance shared by the whole process, not one per
 * ReportModel.
 */
var userReason = mutableListOf<CommunityReasonsEntity>()

var postReason = mutableListOf<CommunityReasonsEntity>()
