/*
 * Serializable scroll status whose fields, counts and positions included, are all Strings.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class HomeFeedStatusModel(
        val from: String,
        val normal_news_count: String,
        val start_position: String,
        val version: String
) : Serializable
