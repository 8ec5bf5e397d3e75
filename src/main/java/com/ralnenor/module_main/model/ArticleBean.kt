/*
 * Carries an article or draft as Gson-mapped fields, some renamed with SerializedName.
 * HomeNewsBean.toArticleBean copies a feed item into a new bean. Both editDraft overloads choose
 * the editor screen from the type field. A HomeNewsBean is converted before it is passed on, while
 * an ArticleBean is passed as it is. setCoverWH fills the cover size fields, and getTalkSplitStr
 * turns the attached topics into one id string.
 */
package com.ralnenor.module_main.model

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralnenor.lib_common.utils.AppUtils
import com.google.gson.annotations.SerializedName

import com.ralnenor.module_main.activity.ArticleDetailActivity
import com.ralnenor.module_main.activity.PublishActivityNew
import com.ralnenor.module_main.activity.VideoPublishActivity
import java.io.Serializable

class ArticleBean : Serializable {
    @SerializedName("nmTitle")
    var title: String? = null

    @SerializedName("newsContent")
    var content: String? = null
    var id: String? = null
    var draftId: String? = null
    var manuscriptId: String? = null
    var userId: String? = null

    var nmId: String? = null
    var nmAbstract: String? = null
    var nmReleaseStatus: Int? = null
    var nmType: Int? = null

    @SerializedName("nmOriginal")
    var isOriginal: Boolean? = null
    /**
     * Alias of isOriginal. Its setter is given the JVM name original because the default name
     * setOriginal would clash with the setter generated for isOriginal.
     */
    @set:JvmName("original") var original: Boolean? get() = isOriginal; set(v) { isOriginal = v }

    @SerializedName("channelName")
    var categaryContent: String? = null

    @SerializedName("channelId")
    var categaryValue: String? = null
    var location: String? = null
    var location_name: String? = null
    var nmResourceUrls: ArrayList<String>? = null
    var nmCoverUrls: ArrayList<String>? = null

    @SerializedName("nmCoverType")
    var nCoverShowType: Int? = 3//封面显示类型，默认3
    var videoId: String? = null
    var video_local: String? = null
    var nmContent: String? = null

    //是否竖版
    var vertical: Boolean? = false
    /**
     * Cover size stays 0 until setCoverWH records one.
     */
    var cover_width: Int = 0
    var cover_height: Int = 0
    var talkLists: ArrayList<HotTopicModel>? = null
    var topicId:String? = null
    var circleId:String? = null
    var circleName:String? = null

    override fun toString(): String {
        return "ArticleBean(title=$title, content=$content, isOriginal=$isOriginal, categaryContent=$categaryContent, categaryValue=$categaryValue, locationName=$location_name, resource_url=$nmResourceUrls, video_local=$video_local, cover_url=$nmCoverUrls)"
    }

    //是否是待编辑的草稿
    fun isEditGaojian(): Boolean {

        // A missing status counts as 1, so only a status of 0 or below rules the item out. For
        // example, a null status with nmId "5" gives true, and a status of 0 gives false.
        val isGaoJian = (nmReleaseStatus ?: 1) > 0

        return isGaoJian && !nmId.isNullOrEmpty()
    }
    /**
     * The getter is renamed editGaojian on the JVM because its default name would clash with the
     * isEditGaojian() function.
     */
    val isEditGaojian: Boolean
        @JvmName("editGaojian") get() = isEditGaojian()

    fun setCoverWH(ctx: Context, localPath: String?) {
        if (localPath.isNullOrEmpty()) return
        // Remote paths go through Glide, which calls onResourceReady later. So the size changes
        // only after this method returns, and not at all if the load never completes.
        if (localPath.startsWith("http")) {
            Glide.with(ctx).asBitmap()
                .load(localPath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        cover_width = resource.width
                        cover_height = resource.height
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            // Local files are measured at once; when a result comes back, entry 0 is the width and
            // entry 1 the height.
            val bs = AppUtils.getBitmapWH(localPath)
            bs?.let {
                cover_width = it[0]
                cover_height = it[1]
            }
        }

    }


    /**
     * Joins topic ids with commas and drops the trailing one, so ids 3 and 7 give "3,7". A null or
     * empty list gives "".
     */
    fun getTalkSplitStr(): String {
        val sb = StringBuilder()
        talkLists?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                sb.append("${it.id},")
            }
            return sb.substring(0, sb.length - 1)
        }
        return ""
    }

}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
//组装为 Article 类型
fun HomeNewsBean.toArticleBean(): ArticleBean {

    // Keeps the receiver reachable inside apply, where this is the new ArticleBean.
    val newsBean = this

    return ArticleBean().apply {
        nmId = newsBean.n_id
        title = newsBean.n_title
        content = newsBean.n_content
        nmAbstract = newsBean.n_abstract
        nmReleaseStatus = newsBean.nmReleaseStatus
        location_name = newsBean.n_location_name
        categaryContent = newsBean.n_category_name
        categaryValue = newsBean.n_category
        // A missing list becomes an empty ArrayList, not null.
        nmResourceUrls = ArrayList(newsBean.n_resource_url ?: listOf())
        nmCoverUrls = ArrayList(newsBean.n_cover_url ?: listOf())
        vertical = newsBean.vertical
        isOriginal = newsBean.n_is_original
        videoId = newsBean.n_video_id
        talkLists = newsBean.topics
        circleId = newsBean.circleId
        circleName = newsBean.circleName
        // Both location and location_name take n_location_name.
        location = newsBean.n_location_name
        nmType = newsBean.n_type
        manuscriptId = newsBean.manuscriptId
        draftId = newsBean.draftId
    }

}


/**
 * A null activity, a null bean or a type that matches no branch opens nothing.
 */
fun editDraft(activity: Activity?, bean: HomeNewsBean?) {
    if (activity == null) return
    if (bean == null) return

    when (bean.n_type) {
        N_TYPE_ARTICLE, N_TYPE_FOREIGN_LINK -> {
            PublishActivityNew.goPublishArticle(activity, bean.toArticleBean())
        }

        N_TYPE_VIDEO -> {
            //直接发视频

            VideoPublishActivity.goArtDetailWithVideo(activity, bean.toArticleBean())
        }

        N_TYPE_PHOTO -> {
            //上传图片
            //进入记录页
            ArticleDetailActivity.goArtDetailWithPics(activity, bean.toArticleBean())
        }
    }
}

/**
 * 直接编辑 稿件
 */
fun editDraft(activity: Activity?, bean: ArticleBean?) {
    if (activity == null) return
    if (bean == null) return

    // Routes the same way as the HomeNewsBean overload, but passes the bean on without conversion.
    when (bean.nmType) {
        N_TYPE_ARTICLE, N_TYPE_FOREIGN_LINK -> {
            PublishActivityNew.goPublishArticle(activity, bean)
        }

        N_TYPE_VIDEO -> {
            //直接发视频

            VideoPublishActivity.goArtDetailWithVideo(activity, bean)
        }

        N_TYPE_PHOTO -> {
            //上传图片
            //进入记录页
            ArticleDetailActivity.goArtDetailWithPics(activity, bean)
        }
    }


}

/**
 * The JVM name editDraftFrom avoids a clash with editDraft(Activity, ArticleBean), which compiles
 * to the same signature.
 */
@JvmName("editDraftFrom")
fun Activity.editDraft(bean: ArticleBean?) = editDraft(this, bean)
