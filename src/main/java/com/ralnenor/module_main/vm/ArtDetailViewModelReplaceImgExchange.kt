/*
 * Suspends on the common API service's picture exchange call for one url and returns its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.commonApiService

internal suspend fun exchangePictureRequest(url :String)= commonApiService().exchangePicture(url)
