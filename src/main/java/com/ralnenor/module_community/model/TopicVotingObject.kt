/*
 * One vote option; its name, cover image name and cover image URL all default to null.
 */
package com.ralnenor.module_community.model

class TopicVotingObject(
    var name: String? = null,
    var coverImageName: String? = null,
    var coverImageUrl: String? = null
)
