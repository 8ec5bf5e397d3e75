/*
 * Fetches banner detail for a type id through the api service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.myApiService

suspend fun bannerDetailRequest(typeId: String) =
    myApiService().getBannerDetail(typeId)
