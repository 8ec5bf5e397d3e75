/*
 * Opens the picker to add more media, capped at the number of free slots, then closes the media
 * menu.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.utils.goSelectPics
import com.luck.picture.lib.config.PictureMimeType

class PickRemainingMediaAction(private val activity: ThreeCheckArticleDetailActivity, private val resourceSize: Int) : () -> Unit {
    override fun invoke() {
        // Video-only articles pick videos with first argument 8, and others pick images with 1.
        // For example, maxCount 9 with 4 resources allows 5 more.
        activity.goSelectPics(if (activity.type == MediaType.ONLY_VIDEO) 8 else 1, if (activity.type == MediaType.ONLY_VIDEO) PictureMimeType.ofVideo() else PictureMimeType.ofImage(), activity.maxCount - resourceSize)
        activity.dismissMediaSelect()
    }
}
