/*
 * Serializable link details: optional title, type and first-frame URL, with linkUrl defaulting to
 * empty.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

data class CommunityPostLinkAnalysis(
    val title:String? = null,
    val type:String? = null,
    val firstFrameUrl:String? = null,
    val linkUrl:String = "",
) : Serializable
