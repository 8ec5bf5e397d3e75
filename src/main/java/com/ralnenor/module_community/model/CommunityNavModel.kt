/*
 * Nav-type community item holding nav entries and circle-join state.
 */
package com.ralnenor.module_community.model

class CommunityNavModel : BaseCommunityModel {
    override val itemType: CommunityType = CommunityType.NAV
    var navList: List<NavModel>? = null
    var isJoinCircle: Boolean=false
    /**
     * Reads and writes isJoinCircle; the setter's JVM name is joinCircle.
     */
    @set:JvmName("joinCircle") var joinCircle: Boolean get() = isJoinCircle; set(v) { isJoinCircle = v }
}
