package com.ralnenor.module_main.model

/**
 * 功能描述：
 * 1. 我点赞的的 + 我收藏的
 *
 * @param n_id 通知id
 * @param n_from_u_id 点赞/回复人ID，如果是我取消点赞/回复，则不用配置，因为他也不需要知道谁给他点了赞
 * @param n_create_time 通知消息发送时间
 * @param n_title 通知消息标题，需要做多文本展示
 * @param n_content 通知消息内容，需要做多文本展示
 * @param n_url 通知消息标志类型（1. 点赞message，2.回复，3通知官方审核，4.留言）
 * @param is_like 点赞状态 如果是我点赞，则1，如果是取消点赞，则0
 * @param news_id 点赞的新闻ID或者视频ID或者留言(replay)ID
 */

data class MessageLikeModel(var format_time: String?, var n_content: MessageContent?, var n_create_time: String?, var n_id: Int?, var n_from_u_id: String?, var news_id: String?, var n_isread: Int?, var is_like: Int = 0, var n_title: MessageTitle?
, var n_url: String?)

/**
 * 通知消息标题
 */
class MessageTitle(var title: String?, var highlight: String?)
