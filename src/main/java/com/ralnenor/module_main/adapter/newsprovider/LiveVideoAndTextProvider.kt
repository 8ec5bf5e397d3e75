/*
 * A multi-type item provider bound under LiveVideoType.VideoText. On each bind, convert fills the
 * time, hides empty text, and sets up the player only when a video path exists, so recycled rows
 * are reset field by field.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.text.TextUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.view.SampleCoverFullVideo
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.LiveImageAndTextLiveModel
import com.ralnenor.module_main.model.LiveVideoType

/**
 * A live text entry that carries a video: its time, its text and a player set up with the first
 * video (hidden when the entry has none).
 */
class LiveVideoAndTextProvider : BaseItemProvider<LiveImageAndTextLiveModel>() {

    override val itemViewType: Int get() = LiveVideoType.VideoText.type

    override val layoutId: Int get() = R.layout.item_live_video_and_text

    override fun convert(helper: BaseViewHolder, item: LiveImageAndTextLiveModel) {
        // Hides the separator on the first row only, so the list does not start with a line.
        helper.setVisible(R.id.line1, helper.layoutPosition != 0)
        helper.setText(R.id.tvSendTime, item.lit_create_time)
        // Empty or null content hides the text view, but the text is still set so a recycled row
        // does not keep old text.
        helper.setGone(R.id.tvLiveText, TextUtils.isEmpty(item.lit_content))
        helper.setText(R.id.tvLiveText, item.lit_content)
        // Only the first video path is used, through toString; an empty list gives null and hides
        // the player.
        val url = item.lit_video_path.firstOrNull()?.toString()
        helper.setGone(R.id.videoPlayer, url.isNullOrEmpty())
        // setUp runs only with a URL; a hidden player keeps whatever it had before, since it is
        // not reset here.
        if (!url.isNullOrEmpty()) {
            helper.getView<SampleCoverFullVideo>(R.id.videoPlayer).setUp(url, false, item.lit_title)
        }
    }
}
