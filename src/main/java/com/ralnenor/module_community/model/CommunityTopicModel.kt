/*
 * Holds one community topic as a serializable feed item that reports its kind as TOPIC, keeping
 * the id, the topic text, a display name and a keyword; the toHotTopic extension turns it into the
 * main module's HotTopicModel.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_main.model.HotTopicModel
import java.io.Serializable

class CommunityTopicModel : BaseCommunityModel, Serializable {

    override val itemType: CommunityType = CommunityType.TOPIC

    var topicId: String = ""
    var topicContent: String = "" //#xxxx#
    var displayName: String = ""  //xxxx
    var keyword: String = ""

    constructor()

    /**
     * Delegates to the empty constructor first so every field starts at its default, then sets the
     * three given values; keyword stays empty.
     */
    constructor(topicId: String, topicContent: String, displayName: String) : this() {
        this.topicId = topicId
        this.topicContent = topicContent
        this.displayName = displayName
    }

    /**
     * Identity is topicId alone, so display text and keyword are ignored when comparing; hashCode
     * follows topicId as well.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if(other is CommunityTopicModel) {
            return topicId == other.topicId
        }

        return false
    }

    override fun hashCode(): Int = topicId.hashCode()
}


/**
 * Copies only topicId into id and displayName into topicTitle; every other HotTopicModel field is
 * left as HotTopicModel() creates it.
 */
fun CommunityTopicModel.toHotTopic() =
        HotTopicModel().apply {
            this.id = this@toHotTopic.topicId
            this.topicTitle = this@toHotTopic.displayName
        }
