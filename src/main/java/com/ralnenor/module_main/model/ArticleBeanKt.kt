@file:JvmName("ArticleBeanKt")

package com.ralnenor.module_main.model

import android.app.Activity

import com.ralnenor.module_main.activity.ArticleDetailActivity
import com.ralnenor.module_main.activity.PublishActivityNew
import com.ralnenor.module_main.activity.VideoPublishActivity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
//组装为 Article 类型
fun HomeNewsBean.toArticleBean(): ArticleBean {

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
        // Copies into new ArrayLists so a null source list becomes an empty list.
        nmResourceUrls = ArrayList(newsBean.n_resource_url ?: listOf())
        nmCoverUrls = ArrayList(newsBean.n_cover_url ?: listOf())
        vertical = newsBean.vertical
        isOriginal = newsBean.n_is_original
        videoId = newsBean.n_video_id
        talkLists = newsBean.topics
        circleId = newsBean.circleId
        circleName = newsBean.circleName
        // location receives the location name too, since only the name is carried over.
        location = newsBean.n_location_name
        nmType = newsBean.n_type
        manuscriptId = newsBean.manuscriptId
        draftId = newsBean.draftId
    }

}


/**
 * A null activity or bean does nothing; n_type 1 or 9 opens the article editor, 2 the video
 * publisher, 3 the picture flow, and any other type is ignored.
 */
fun editDraft(activity: Activity?, bean: HomeNewsBean?) {
    if (activity == null) return
    if (bean == null) return

    when (bean.n_type) {
        1, 9 -> {
            PublishActivityNew.goPublishArticle(activity, bean.toArticleBean())
        }

        2 -> {
            //直接发视频

            VideoPublishActivity.goArtDetailWithVideo(activity, bean.toArticleBean())
        }

        3 -> {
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

    // Same routing as the HomeNewsBean overload, but the bean is passed as is, so nmType must
    // already be set; a null or other type does nothing.
    when (bean.nmType) {
        1, 9 -> {
            PublishActivityNew.goPublishArticle(activity, bean)
        }

        2 -> {
            //直接发视频

            VideoPublishActivity.goArtDetailWithVideo(activity, bean)
        }

        3 -> {
            //上传图片
            //进入记录页
            ArticleDetailActivity.goArtDetailWithPics(activity, bean)
        }
    }


}

@JvmName("editDraftFrom")
fun Activity.editDraft(bean: ArticleBean?) = editDraft(this, bean)
