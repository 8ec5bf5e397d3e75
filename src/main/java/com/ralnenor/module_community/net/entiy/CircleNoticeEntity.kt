/*
 * Holds a notice's uuid and text, both defaulting to empty strings.
 */
package com.ralnenor.module_community.net.entiy

class CircleNoticeEntity {
    var uuid = ""
    var content = ""
}
