/*
 * Plain holder with non-null defaults for title ("") and type (0); uuid may be null.
 */
package com.ralnenor.module_community.net.entiy

/**
 * A tab of a circle's page; type is a CircleCategory code.
 */
class CircleTabEntity {
    var uuid: String? = null
    var title = ""
    var type = 0
}
