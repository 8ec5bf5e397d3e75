/*
 * Immutable serializable record of a circle's name, uuid, category, cover, description, follower
 * and topic counts.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class HomeCircleModel(
        val categoryName: String,
        val coverUrl: String,
        val description: String,
        val followerCount: Int,
        val name: String,
        val publishedTopicCount: Int,
        val uuid: String
) : Serializable
