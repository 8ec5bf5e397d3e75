/*
 * Holds one audit record and turns it into display text or an ArticleBean. renderLevel and
 * renderStatus write a Chinese label for the level or status code into a given TextView.
 * toArticleBean copies the record's fields into a new ArticleBean, with video fields filled only
 * for type 2.
 */
package com.ralnenor.module_main.model

import android.graphics.Color
import android.widget.TextView
import com.ralnenor.lib_base.ext.tryGet

/**
 * 类的介绍:    审核的数据模型
 */
data class AuditModel (
    val id : Int,
    val nmTitle : String,
    val level : Int,
    val createTime : String,
    val username : String,
    val nmStatus : Int,
    val nmCoverUrls : List<String>?,
    val nmAbstract : String?,
    val nmContent : String,
    val nextAudit : NextAudit,
    val nmType : Int = 1,
    val userId : String = "",
    val nmCoverType : Int = 1,
    val nmResourceUrls : List<String>? = null,
    val videoId : String? = null
)

{
    /**
     * 设置等级
     */
    fun renderLevel(tv: TextView){
        // Level 1 and any unknown level set only the text and keep the TextView's current colour;
        // only 2 and 3 change the colour.
        when (level) {
            1 -> tv.text = "普通"
            2 ->{
                tv.text = "紧急"
                tv.setTextColor(Color.parseColor("#E6A923"))
            }
            3 ->{
                tv.text = "加急"
                tv.setTextColor(Color.parseColor("#F32432"))
            }
            else -> tv.text = "普通"

        }
    }

    /**
     * 设置审核状态
     */
    fun renderStatus(tv: TextView){
        //状态: (0待审核1已撤回2已退回3审核中4待发布5已发布)
        when (nmStatus) {
            // A status outside 0 to 5 leaves the TextView's text as it was.
            0 -> tv.text = "待审核"
            1 -> tv.text = "已撤回"
            2 -> tv.text = "已退回"
            3 -> tv.text = "审核中"
            4 -> tv.text = "待发布"
            5 -> tv.text = "已发布"
        }
    }

    fun toArticleBean() = ArticleBean().apply {
        nmType = this@AuditModel.nmType
        nmId = this@AuditModel.id.toString()
        userId = this@AuditModel.userId
        title = this@AuditModel.nmTitle
        nmContent = this@AuditModel.nmContent
        nmAbstract = this@AuditModel.nmAbstract
        // Copies into a fresh list so the bean never shares this model's list; null becomes an
        // empty list.
        nmResourceUrls = ArrayList(this@AuditModel.nmResourceUrls?.toMutableList() ?: ArrayList())

        // For nmType 2, the first resource URL, read through tryGet, becomes video_local.
        if (this@AuditModel.nmType == 2) {//视频才给加
            video_local = this@AuditModel.nmResourceUrls tryGet 0
            videoId = this@AuditModel.videoId
        }

        // Same copy rule as the resource URLs above.
        nmCoverUrls = ArrayList(this@AuditModel.nmCoverUrls?.toMutableList() ?: ArrayList())
        nCoverShowType = this@AuditModel.nmCoverType
    }
}
