/*
 * Holds one serializable news record and maps it onto views or other beans. renderLevel and
 * renderStatus write a label, and sometimes a color, into a TextView from level and nmStatus.
 * toArticleBean copies chosen fields into a new ArticleBean, with video fields filled only for
 * type 2.
 */
package com.ralnenor.module_main.model

import android.graphics.Color
import android.widget.TextView
import com.ralnenor.lib_base.ext.tryGet
import java.io.Serializable

data class ThreeCheckNewsModel(
    val available: Boolean? = null,
    val createBy: String? = null,
    val createByName: String? = null,
    val createTime: String? = null,
    var id: String? = null,
    var length: Int? = null,
    val level: Int? = null,
    val modifyBy: String? = null,
    val modifyByName: String? = null,
    val modifyTime: String? = null,
    val nextAudit: NextAudit? = null,
    var nmAbstract: String? = null,
    var nmContent: String? = null,
    var nmCoverType: Int? = null,
    val nmCoverUrl: String? = null,
    var nmCoverUrls: ArrayList<String>? = null,
    val nmResourceUrl: String? = null,
    var nmResourceUrls: ArrayList<String>? = null,
    val nmStatus: Int? = null,
    var nmTitle: String? = null,
    var nmType: Int? = null,
    val orgId: String? = null,
    var topicId: String? = null,
    var topics: ArrayList<HotTopicModel>? = null,
    var userId: String? = null,
    val username: String? = null,
    var videoId: String? = null,
    var vertical: Boolean? = null,
    var app_news_type: HomeNewsType? = null,
    var channelId: String? = null,
    var channelName: String? = null,
    var publisherId: String? = null,
    var publisherName: String? = null,
    var nmOriginal: Boolean = false
) : Serializable {
    /**
     * Only levels 2 and 3 set a color. Level 1, other values and null get the same label but keep
     * the TextView's current color, so a reused view can show a color left over from an earlier
     * item.
     */
    fun renderLevel(tv : TextView){
        when(level){
            1 -> {
                tv.text = "普通"
            }
            2 -> {
                tv.text = "紧急"
                tv.setTextColor(Color.parseColor("#E6A923"))
            }
            3 -> {
                tv.text = "加急"
                tv.setTextColor(Color.parseColor("#F32432"))
            }
            else -> {
                tv.text = "普通"
            }
        }
    }
    fun renderStatus(tv : TextView){
        // The color is set before the label: statuses 1 and 2 give #F32432, and every other value,
        // null included, gives #999999.
        val color = if (nmStatus==1 || nmStatus==2) "#F32432" else "#999999"
        tv.setTextColor(Color.parseColor(color))
        // For null or values outside 0 to 5 the color still changes but the text is left as it
        // was.
        when(nmStatus){
            0 ->{
                tv.text = "待审核"
            }
            1 ->{
                tv.text = "已撤回"
            }
            2 ->{
                tv.text = "已退回"
            }
            3 ->{
                tv.text = "审核中"
            }
            4 ->{
                tv.text = "待发布"
            }
            5 ->{
                tv.text = "已发布"
            }
        }
    }
    fun toArticleBean() : ArticleBean{
        val bean = ArticleBean()
        bean.nmType = this.nmType
        // If id is null, toString yields the text "null" rather than null.
        bean.id = this.id.toString()
        bean.userId = this.userId
        bean.title = this.nmTitle
        bean.nmContent = this.nmContent
        bean.content = this.nmContent
        bean.nmAbstract = this.nmAbstract
        // The bean gets its own new list, so later changes to either list don't reach the other. A
        // null source gives an empty list.
        bean.nmResourceUrls = ArrayList(this.nmResourceUrls?.toMutableList()?: arrayListOf())
        if (nmType==2){
            // For type 2, video_local is read with tryGet at index 0 of the resource URLs.
            bean.video_local = this.nmResourceUrls.tryGet(0)
            bean.videoId = videoId
        }
        bean.nmCoverUrls = ArrayList(this.nmCoverUrls?.toMutableList()?: arrayListOf())
        bean.nCoverShowType = this.nmCoverType
        return bean
    }
}
