/*
 * Scans the text code point by code point and returns true at the first one that falls in the
 * listed emoji-like sets.
 */
package com.ralnenor.module_community.view.more_text.interfaces.utils

/** Small text checks. */
object PublicMethod {
    /** True when text holds an emoji or another character outside the ordinary text planes. */
    @JvmStatic
    fun containsEmoji(text: String): Boolean {
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            if (Character.isSupplementaryCodePoint(cp) || cp in 0x2600..0x27BF || cp in 0xFE00..0xFE0F || cp == 0x200D) return true
            // charCount gives 2 for a surrogate pair, so the low half is never read as a code
            // point of its own.
            i += Character.charCount(cp)
        }
        return false
    }
}
