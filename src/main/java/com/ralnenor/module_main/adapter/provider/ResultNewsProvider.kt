/*
 * Turns search-result strings whose matches are wrapped in em tags into styled text, so that
 * providers in this package can show highlighted titles and content. The JvmName wrapper exposes
 * the same conversion as a plain function.
 */
package com.ralnenor.module_main.adapter.provider

import android.text.Html
import android.widget.TextView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.getSubtitleFirst
import com.ralnenor.module_main.utils.transformNumForW

// setSubText and setFailedReasonText here were repeats of those in HomeNewsProvider.kt (same
// package), which is built.

@JvmName("searchHighLightOf")
fun searchHighLight(text: String?): CharSequence = text.searchHighLight()

fun String?.searchHighLight(): CharSequence {
    // A null string becomes empty text, and each em pair becomes a colored font span that fromHtml
    // renders.
    val news = this?.replace("<em>", "<font color='#005887'>")?.replace("</em>", "</font>") ?: ""
    return Html.fromHtml(news)
}
