/*
 * Plain holder for a user's name, phone and avatar, all empty by default.
 */
package com.ralnenor.module_community.model

class ActResultKey {
    var username: String = ""
    var phone: String = ""
    var image: String = ""//头像
}
