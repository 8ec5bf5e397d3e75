/*
 * Callback with one method, click, which receives the model of the tapped topic.
 */
package com.ralnenor.module_community.view

import com.ralnenor.module_community.model.CommunityTopicModel

/** Told of a tap on a topic ("#name#") in a post's text. */
interface TopicClickListener {
    fun click(topic: CommunityTopicModel)
}
