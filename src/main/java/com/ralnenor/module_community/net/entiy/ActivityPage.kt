/*
 * Adds the page's activity list to the paging counters; content is null until filled.
 */
package com.ralnenor.module_community.net.entiy

/**
 * A page of activity posts; each one carries its activity in topicActivity.
 */
class ActivityPage : CommunityPageEntity() {
    var content: List<ActivityEntity>? = null
}
