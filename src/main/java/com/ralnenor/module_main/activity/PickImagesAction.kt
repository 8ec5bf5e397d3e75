/*
 * Opens the image picker from the media choice menu, then closes that menu.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.utils.goSelectPics
import com.luck.picture.lib.config.PictureMimeType

class PickImagesAction(private val activity: ThreeCheckArticleDetailActivity) : () -> Unit {
    override fun invoke() {
        // Image-only articles pass 4 and 3 as the last two arguments, and every other type passes
        // 16 and 9.
        activity.goSelectPics(5, PictureMimeType.ofImage(), 1, true, if (activity.type == MediaType.ONLY_IMAGE) 4 else 16, if (activity.type == MediaType.ONLY_IMAGE) 3 else 9)
        activity.dismissMediaSelect()
    }
}
