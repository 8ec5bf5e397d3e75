/*
 * Extends CommunityPageEntity with a list of CommunityUserEntity items, which is empty by default.
 */
package com.ralnenor.module_community.net.entiy

class CommunityUserPageEntity : CommunityPageEntity() {

    var content: List<CommunityUserEntity> = ArrayList()
}
