/*
 * Holds one user in a fan list, with ids, names, avatar and two follow flags.
 */
package com.ralnenor.module_community.model

data class FanEntity(
    var userId:String="",
    var followId:String="",
    var nickname:String="",
    var username:String="",
    var avatar:String="",
    var userFollowed:Boolean=false,
    var userIsFollowed:Boolean=false
)
