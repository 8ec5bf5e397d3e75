/*
 * Binds one image-and-text live entry into a list row for a multi-type adapter. It hides the
 * divider on the first row and fills in the send time, the text and the first image of the entry.
 * Tapping the image view turns the entry's image URLs into LocalMedia objects and starts
 * PicPreviewActivity at the first image.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.model.LiveImageAndTextLiveModel
import com.ralnenor.module_main.model.LiveVideoType
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class LiveImageAndTextProvider: BaseItemProvider<LiveImageAndTextLiveModel>() {

    /**
     * The adapter picks this provider for items whose view type equals LiveVideoType.ImageAndText,
     * so the model must report the same value.
     */
    override val itemViewType: Int get() = LiveVideoType.ImageAndText.type

    override val layoutId: Int get() = R.layout.item_fragment_image_text_live_video

    override fun convert(helper: BaseViewHolder, item: LiveImageAndTextLiveModel) {
        // The top divider is hidden only on the first row. Both branches set visibility explicitly
        // because view holders are recycled, and a reused row would otherwise keep the previous
        // row's state.
        if (helper.layoutPosition == 0) {
            helper.setVisible(R.id.line1, false)
        } else {
            helper.setVisible(R.id.line1, true)
        }
        helper.setText(R.id.tvSendTime, item.lit_create_time)
        // TextUtils.isEmpty returns true for both null and "", so the text view is gone whenever
        // there is no content.
        helper.setGone(R.id.tvLiveText, TextUtils.isEmpty(item.lit_content))
        helper.setText(R.id.tvLiveText, item.lit_content)
        val view = helper.getView<ImageView>(R.id.ivLiveImage)
        // Only the first URL is shown. The non-null assertion in the else branch holds because
        // that branch runs only when the list is non-empty.
        if (item.lit_image_path.isNullOrEmpty()) {
            helper.setGone(R.id.ivLiveImage, true)
        } else {
            helper.setGone(R.id.ivLiveImage, false)
            helper.getView<ImageView>(R.id.ivLiveImage).loadDefault(item.lit_image_path!![0])
        }
        // The listener is attached even when the image is gone; goBigPicPreview then returns at
        // once for a null or empty list.
        view.setOnClickListener {
            goBigPicPreview(item.lit_image_path)
        }
    }

    /**
     * Each URL becomes a LocalMedia with that path. A URL containing ".gif" anywhere, for example
     * "x.gif?w=1", is marked with the GIF mime type.
     */
    private fun goBigPicPreview(imageUrlList: ArrayList<String>?) {
        if (imageUrlList.isNullOrEmpty()) return
        val list = arrayListOf<LocalMedia>()
        imageUrlList?.forEach {
            val media = LocalMedia()
            media.path = it
            if (it.contains(".gif")) {//是gif图片的话
                media.mimeType = PictureMimeType.ofGIF()
            }
            list.add(media)
        }
        PictureSelector.create(context as Activity)
            .themeStyle(R.style.picture_preview_style)
            .isNotPreviewDownload(true) // 预览图片长按是否可以下载 true可以false 不可以
            .imageEngine(GlideSelectorEngine.createGlideEngine())

        // The media list goes under "previewSelectList" with start position 0, so the preview
        // always opens on the first image.
        val intent = Intent(context, PicPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("previewSelectList", list)
        intent.putExtra("position", 0)
        context.startActivity(intent)

    }

}
