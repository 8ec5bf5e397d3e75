package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity

/** A reply as the reply list answers it (the same shape as a comment). */
typealias CommunityCommentPageVo = CommunityCommentEntity

/** One page of replies: its returnData is what communityReplyPageCovert reads. */
typealias CommunityCommentPageResult = AppListResult<CommunityCommentPageVo>
