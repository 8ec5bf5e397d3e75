/*
 * Holds a user's ban state and decides from it whether news or comments may be posted.
 */
package com.ralnenor.module_main.model

/**
 *   ban_status
"ban_type": 0解除禁言，1被禁言
"ban_reason": 禁言理由
"ban_range_type": "1"发新闻，"2"评论
 */
data class UserBanStatus(
    val ban_type:Int = 0,
    val ban_reason:String? = null,
    val ban_range_type:List<String>? = null,
)
{
    fun isCanWriteNews():Boolean{
        // A ban with a null range blocks nothing; ban_type 1 with range ["2"] still allows news.
        if(ban_type == 1
            &&ban_range_type != null) {
            // 禁言中
            return ban_range_type.contains("1").not()
        }
        // 没有禁言
        return true
    }

    fun isCanComment():Boolean{
        if(ban_type == 1 && ban_range_type != null) {
            // 禁言中
            return ban_range_type.contains("2").not()
        }
        // 没有禁言
        return true
    }

    /**
     * Posting is allowed whatever the ban state holds.
     */
    fun isCanWritePost():Boolean{
        return true
    }
}
