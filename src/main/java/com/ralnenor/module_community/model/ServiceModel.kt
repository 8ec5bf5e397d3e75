/*
 * Holds the images, text and background for a service entry, with up to nine images by default.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

class ServiceModel : Serializable {
    var maxImageNum: Int = 9
    var asImages: ArrayList<TopicImage>? = null//图片

    var backgroundUrl: String? = null

    var context: String? = null
}
