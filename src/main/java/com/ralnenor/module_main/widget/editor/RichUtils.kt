/*
 * Regex passes over the editor's HTML string, each reading null as empty; RichEditor counts text
 * with returnOnlyText and checks emptiness with isEmpty.
 */
package com.ralnenor.module_main.widget.editor

/** Reads the editor's HTML: its images, its plain text, whether it holds anything. */
object RichUtils {
    private val IMG = Regex("<img[^>]*?src=\"([^\"]*)\"")

    @JvmStatic
    fun returnImageUrlsFromHtml(html: String?): List<String> =
        IMG.findAll(html ?: "").map { it.groupValues[1] }.toList()

    /**
     * "<p>a&amp;b&nbsp;</p>" becomes "a&b", 3 characters: the tags go first, then the two entities
     * are turned, then the trailing space is trimmed.
     */
    @JvmStatic
    fun returnOnlyText(html: String?): String =
        (html ?: "").replace(Regex("<[^>]*>"), "").replace("&nbsp;", " ").replace("&amp;", "&").trim()

    /** Empty when it has neither text nor an image or video. */
    @JvmStatic
    fun isEmpty(html: String?): Boolean =
        returnOnlyText(html).isEmpty() && !(html ?: "").contains("<img") && !(html ?: "").contains("<video")
}
