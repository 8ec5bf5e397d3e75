/*
 * Holds one banner's title, link, cover image and numeric type.
 */
package com.ralnenor.module_community.net.entiy

class BannerEntity {
    var uuid = ""

    var title = ""

    var url = ""

    var type = -1

    var coverUrl = ""
}
