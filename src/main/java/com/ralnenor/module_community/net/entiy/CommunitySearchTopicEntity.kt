/*
 * Extends CommunityPageEntity with a list of SubjectEntity items, which is empty by default.
 */
package com.ralnenor.module_community.net.entiy

class CommunitySearchTopicEntity : CommunityPageEntity() {

    var content: List<SubjectEntity> = ArrayList()
}
