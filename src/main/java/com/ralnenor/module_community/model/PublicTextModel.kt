/*
 * Holds the settings for a text vote. Its fields and defaults are the same as those of
 * PublicImageModel, but the two classes are separate, so a change to one does not carry over.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

/** 投票
 *   start_date活动开始时间  end_date结束时间  user_lim_min最少投票数 user_lim_max最多投票数 user_limit每人投票次数  multiple_choice是否多选
 * as_item投票活动options   background_url背景图
 * */
class PublicTextModel : Serializable {
    var multipleChoice = false
    var startDate: Long = 0
    var endDate: Long = 0
    var userLiminMin = 1
    var userLiminMax = 10
    var userLimit = 0
    var backgroundUrl: String? = null
    var asItem = arrayListOf<VoteItemModel>()
}
