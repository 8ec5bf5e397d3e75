/*
 * Holds image strings and video entries; both lists are nullable but start empty, not null.
 */
package com.ralnenor.module_main.model

class LeaderUploadMediaModel {
    var images: MutableList<String>? = mutableListOf()
    var videos: MutableList<LeaderUploadMediaSubModel>? = mutableListOf()
}
