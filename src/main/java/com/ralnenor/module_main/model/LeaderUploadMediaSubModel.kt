/*
 * Pairs a required video URL with a cover URL that may be null.
 */
package com.ralnenor.module_main.model

data class LeaderUploadMediaSubModel(var coverUrl: String?, var videoUrl: String)
