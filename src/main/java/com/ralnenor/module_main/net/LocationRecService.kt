/*
 * Declares geocoding and place-search calls whose fixed query parameters, including the key, are
 * written into each path. Retrofit appends the @Query value after them, and results come back as
 * raw models without AppResult.
 */
package com.ralnenor.module_main.net

import com.ralnenor.module_main.model.LocationCrrentResult
import com.ralnenor.module_main.model.PoiResult

import retrofit2.http.GET
import retrofit2.http.Query

interface LocationRecService {
    @GET("/ws/geocoder/v1?coord_type=5&output=json&key=YOUR_MAP_API_KEY")
    suspend fun location(@Query("location") location: String): LocationCrrentResult

    @GET("/ws/place/v1/suggestion?policy=1&output=json&key=YOUR_MAP_API_KEY")
    suspend fun search(@Query("region") region: String, @Query("keyword") keyword: String): PoiResult

    @GET("/ws/place/v1/search?page_size=20&page_index=1&key=YOUR_MAP_API_KEY&output=json")
    suspend fun poi(@Query("boundary") boundary: String): PoiResult
}
