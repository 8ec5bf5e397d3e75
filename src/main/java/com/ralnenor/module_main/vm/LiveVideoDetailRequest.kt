/*
 * Invoking an instance fetches live video detail for its stored id and code.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.myApiService

class LiveVideoDetailRequest(private val videoId: String, private val accessCode: String) {

    suspend operator fun invoke() = myApiService().getLiveVideoDetail(videoId, accessCode)

}
