/*
 * Serializable certification details of an author: type, text and status.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

class AuthorCertModel : Serializable {
    var cert_type: Int = 0//0为普通用户无认证，1为已认证（cert_status = 1）
    var info: String = ""
    var cert_status: Int = 0
}
