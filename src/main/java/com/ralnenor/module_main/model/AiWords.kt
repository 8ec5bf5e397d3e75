/*
 * Holds one answer; hasAudio is true only for a non-null, non-empty audio URL.
 */
package com.ralnenor.module_main.model

data class AiWords(
    val flag: Int,
    var answerText: String?,
    val answerAudioUrl: String? = null,
    val answerJumpUrl: String? = null,
    var isInPlaying: Boolean = false,
) {
    fun hasAudio() = !answerAudioUrl.isNullOrEmpty()
}
