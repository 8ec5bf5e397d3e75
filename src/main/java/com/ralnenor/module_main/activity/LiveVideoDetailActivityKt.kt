package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralnenor.module_main.model.LiveDetailModel

fun Activity.startLiveVideoDetail(model: LiveDetailModel) {
    val intent = Intent(this, LiveVideoDetailActivity::class.java)
    // The share URL extra below is the literal text "model.url", not the model's field.
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, model.nmId)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_INTRODUCE, model.liveDescription)
    // Only the first cover URL is used as the logo; an empty string stands in when there are none.
    intent.putExtra(
        LiveVideoDetailActivity.INTENT_KET_VIDEO_LOGO, if (model.nmCoverUrls.isNullOrEmpty()) {
            ""
        } else {
            model.nmCoverUrls!![0]
        }
    )
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_SHARE_URL, "model.url")
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_TITLE, model.nmTitle)
    startActivity(intent)
}

fun Context.startLiveVideoDetail(
    video_id: String?,
    title: String? = null,
    coverUrl: String? = null,
    p_type: String = "-",
    p_type_id: String = "-",
    category_id: String? = null,
    option_type: String? = null,
) {
    // Without an id nothing is started.
    if (video_id == null) {
        return
    }
    val intent = Intent(this, LiveVideoDetailActivity::class.java)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, video_id)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_INTRODUCE, "")
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_LOGO, coverUrl)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_SHARE_URL, "")
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_TITLE, title)
    // p_type and p_type_id default to "-" when the caller gives no value.
    intent.putExtra("p_type", p_type)
    intent.putExtra("p_type_id", p_type_id)
    intent.putExtra("category_id", category_id)
    intent.putExtra("option_type", option_type)
    startActivity(intent)
}
