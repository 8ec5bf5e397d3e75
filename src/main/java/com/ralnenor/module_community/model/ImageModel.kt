/*
 * Mutable holder for an image's normal and large URLs plus its width and height.
 */
package com.ralnenor.module_community.model

data class ImageModel(
    var url: String,
    var largeUrl: String,
    var width: Int,
    var height: Int
)
