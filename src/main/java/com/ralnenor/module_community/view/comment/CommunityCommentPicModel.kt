/*
 * Serializable holder pairing a comment picture string with nullable height and width.
 */
package com.ralnenor.module_community.view.comment

import java.io.Serializable

data class CommunityCommentPicModel(
    var commentPic: String? = null,
    var height: Int? = null,
    var width: Int? = null
) : Serializable
