package com.ralnenor.module_main.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralnenor.lib_common.utils.AppUtils
import com.google.gson.annotations.SerializedName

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

        // A missing release status counts as 1, so a bean with no status but a non-empty nmId is
        // treated as an editable manuscript; 0 or below never is.
        val isGaoJian = (nmReleaseStatus ?: 1) > 0

        return isGaoJian && !nmId.isNullOrEmpty()
    }
    val isEditGaojian: Boolean
        @JvmName("editGaojian") get() = isEditGaojian()

    /**
     * Remote covers are measured asynchronously, so cover_width and cover_height stay 0 until
     * Glide delivers the bitmap; local files are measured immediately.
     */
    fun setCoverWH(ctx: Context, localPath: String?) {
        if (localPath.isNullOrEmpty()) return
        // Any path starting with "http" (including "https") goes through Glide; everything else is
        // read as a local file.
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
            // The result is read as [width, height]; a null result leaves the previous size
            // unchanged.
            val bs = AppUtils.getBitmapWH(localPath)
            bs?.let {
                cover_width = it[0]
                cover_height = it[1]
            }
        }

    }


    /**
     * Joins topic ids with commas, e.g. ids 5 and 8 give "5,8"; a null or empty list gives "".
     */
    fun getTalkSplitStr(): String {
        val sb = StringBuilder()
        talkLists?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                sb.append("${it.id},")
            }
            // Drops the trailing comma added after the last id.
            return sb.substring(0, sb.length - 1)
        }
        return ""
    }

}
