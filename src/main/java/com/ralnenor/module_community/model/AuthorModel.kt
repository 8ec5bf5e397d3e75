/*
 * Serializable author profile; cert is nullable, so readers must handle a missing certification.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

class AuthorModel : Serializable {
    var headImg: String = ""
    var userName: String = ""
    var userId: String = ""
    var tag: String = ""//认证标签
    var attention: Boolean = false//是否关注：false 否
    var cert: AuthorCertModel? = null
}
