/*
 * Banner data that opens its own target through the jumpDetail context extension, passing its type
 * and link.
 */
package com.ralnenor.module_main.model

import android.content.Context
import com.ralnenor.module_main.utils.jumpDetail

data class CommonBanner(val bannerTitle: String,
                        val bannerCoverUrl: String,
                        val bannerType: Int,
                        val bannerLink: String?) {
    fun jumpTo(context: Context) {
        // A null link is passed on as an empty string, and the title is reused as the share title.
        context.jumpDetail(bannerType, bannerLink ?: "", shareTitle = bannerTitle)
    }
}
