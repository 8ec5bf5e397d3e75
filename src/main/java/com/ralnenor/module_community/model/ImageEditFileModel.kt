/*
 * Describes an image file by path, width, height and size; Serializable.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

data class ImageEditFileModel(
        var path: String,
        var width: Int,
        var height: Int,
        var size: Int
) : Serializable
