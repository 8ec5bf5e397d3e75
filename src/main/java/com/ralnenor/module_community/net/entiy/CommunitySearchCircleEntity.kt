/*
 * Extends CommunityPageEntity with a list of circles, which is empty by default.
 */
package com.ralnenor.module_community.net.entiy

class CommunitySearchCircleEntity : CommunityPageEntity() {

    var content: List<CommunityCircleEntity> = ArrayList()
}
