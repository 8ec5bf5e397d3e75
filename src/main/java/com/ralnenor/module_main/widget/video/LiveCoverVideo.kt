/*
 * setUp keeps the full quality list in switchUrls, which only this class can set. It hands the
 * first entry's URL to the inherited setUp and returns that call's result; an empty list passes a
 * null URL.
 */
package com.ralnenor.module_main.widget.video

import android.content.Context
import android.util.AttributeSet
import com.ralnenor.module_community.view.SampleCoverFullVideo

/**
 * The live player of the live detail page: it is set up with the stream in several qualities
 * and plays the first one.
 */
class LiveCoverVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SampleCoverFullVideo(context, attrs) {

    var switchUrls: List<SwitchVideoModel> = emptyList()
        private set

    fun setUp(urls: List<SwitchVideoModel>, cacheWithPlay: Boolean, title: String): Boolean {
        switchUrls = urls
        return setUp(urls.firstOrNull()?.url, cacheWithPlay, title)
    }
}
