package com.ralnenor.module_main.fragment

/**
 * Values are not unique: review statuses share 3 and 4 with their review-side labels, and status
 * and level entries overlap, so lookups by value alone can return the wrong entry.
 */
enum class ThreeCheckArticleStatus(val value: Int, val showText: String) {
    //全部状态
    STATUS_NOTHING(-1, "全部分类"),
    //待提交
    STATUS_PENDING_REVIEW(0, "待提交"),
    //已撤回
    STATUS_WITHDRAWN(1, "已撤回"),
    //已退回
    STATUS_RETURNED(2, "已退回"),
    //审核中
    STATUS_UNDER_REVIEW(3, "审核中"),
    //待审核
    STATUS_UNDER_REVIEW_FOR_REVIEW(3, "待审核"),
    //审核完成
    STATUS_COMPLETED_REVIEW(4, "待发布"),
    //审核通过
    STATUS_COMPLETED_REVIEW_FOR_REVIEW(4, "审核通过"),
    //已发布
    STATUS_PUBLISHED(5, "已发布"),

    //下面是以下记录中的 稿件级别
    LEVEL_NOTHING(-1, "全部级别"),
    //普通
    LEVEL_NORMAL(1, "普通"),
    //紧急
    LEVEL_EMERGENCY(2, "紧急"),
    //加急
    LEVEL_URGENT(3, "加急");
}
