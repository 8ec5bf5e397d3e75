/*
 * Serializable record of one live broadcast's details, which Java serialization can pass between
 * components. Every field has a default of null, 0 or an empty value, so an instance can be built
 * with no arguments. Most fields are read-only vals. Only live_status, subscribe, n_id, is_follow,
 * live_disconnect, the two hide flags and share_h5_url are vars that callers can change after
 * creation.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * 直播详情model
 */
class LiveModel : Serializable{
    val live_category: Int? = null                          //首页直播分类
    val live_hot_score: Int? = null                         //话题的热度指数
    val live_title: String? = null                              //直播标题
    val live_video_image: Int? = null                           //直播视频封面
    val live_allow_comment: Int? = null                         //直播是否允许评论
    val live_type: Int? = null                                  //直播类型
    val start_time: String? = null                              //开始时间 2017年03月15日 01:00
    val start_day: String? = null                               //时间 2017年03月15日
    /**
     * This is a var, so a holder can update the status on an existing instance without rebuilding
     * it.
     */
    var live_status: Int? = null                             //直播状态
    val live_description: String? = null                        //直播详细
    val live_watch_num: Int? = null                             //观看人数
    val live_n_id: Int? = null                                  //直播聊天id
    val live_create_time: String? = null                        //直播创建时间
    val live_image_path: List<String>? = null                     //直播封面
    val live_open_image_text: Int? = null                       //直播点赞
    val live_start_time: Long? = null                            //直播开播
    val u_nickname: String? = null                               //用户姓名
    /**
     * Unlike the other counts, this is non-null with a default of 0, so reading it needs no null
     * check.
     */
    val u_attention_num: Int = 0                                 //用户关注数
    val official: String? = null                                  //标识
    val u_avatar: String? = null                                 //用户头像
    /**
     * Carries the default, fluent, flv and hd paths together in one nested object, and stays null
     * when none was set.
     */
    val ld_live_path: LiveVideoDefinition? = null                //标清视频直播路径(全部信息)
    val ld_live_back: String? = null
    val live_app_uid: String? = null                             //直播账时id
    /**
     * The id is non-null, so an instance whose id was never set reports 0 rather than null.
     */
    val live_id: Int = 0                                       //直播id
    val authenticationType: List<String>? = null                   //实名认证
    val subscribe_num: Int? = null                               //预约人数
    var subscribe: Int? = null                                 //是否预约
    var n_id: Int? = null                                     //聊天id
    /**
     * Flags of type Int default to 0, so an unset value reads as 0.
     */
    var is_follow: Int = 0                                    //是否关注
    var live_disconnect: Int = 0                             //是否断开
    var is_hide_fans: Int? = null                             //是否隐藏粉丝数量
    var is_hide_watch: Int? = null                            //是否隐藏观看人数
    var share_h5_url: String? = null                             //分享H5的路径

}
