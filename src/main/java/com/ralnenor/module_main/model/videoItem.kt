/*
 * Holds one content entry as immutable values: its counts, text, author fields and lists of cover
 * and resource URLs.
 */
package com.ralnenor.module_main.model

/**
 * No field is nullable or has a default, so all nineteen values must be passed when constructing;
 * data-class equality and copy cover every one of them.
 */
data class videoItem(val comment_num:Int,
                      val global_id:String,
                      val authenticationType:List<String>,
                      val is_attention:Int,
                      val is_like:Int,
                      val like_num:Int,
                      val n_content:String,
                      val n_cover_url:List<String>,
                      val n_create_time:String,  //新闻创建时间
                      val n_first_channel:Int,   //所属一级频道
                      val n_id:Int,   //资讯ID
                      val n_resource_url:List<String>,  //新闻视频url
                      val n_title:String,   //新闻标题
                      val share_h5_url:String,
                      val sort:Int,
                      val u_avatar:String,
                      val u_id:Int,
                      val u_nickname:String,
                      val watch_num:Int)
