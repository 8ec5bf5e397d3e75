package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 话题model
 */
data class TopicModel(

    /**
     * id
     */
    @SerializedName("id")
    val t_id: String,

    val newsId:String,

    /**
     * 标题
     */
    @SerializedName("name")
    val t_title: String,

    /**
     * 描述
     */
    @SerializedName("description")
    val t_content: String?,
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    val t_create_time: String?,

    @SerializedName("shareLink")
    val share_h5_url:String?,

    val shareLogo: String?,

    /**
     * 封面图片
     */
    @SerializedName("coverImg")
    val t_cover_url: String?,

    /**
     * 内容数量
     */
    @SerializedName("newsNum")
    val count: Int,


    /**
     * 阅读数量
     */
    @SerializedName("readNum")
    val watch_num: String?,


    /**
     * 二级话题
     */
    @SerializedName("secSubjectList")
    val second:List<SecondTopicModel>?

) : Serializable
