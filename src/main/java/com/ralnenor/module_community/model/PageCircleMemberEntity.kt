/*
 * Extends CommunityPageEntity with a non-null content list of CircleMemberEntity that starts
 * empty.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_community.net.entiy.CommunityPageEntity

class PageCircleMemberEntity : CommunityPageEntity() {
    var content: List<CircleMemberEntity> = ArrayList()
}
