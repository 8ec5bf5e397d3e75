/*
 * Holds one location as coordinates plus optional region and address text. poiItemToDDLocation
 * fills it from an AMap PoiItemV2, mapping snippet to address and title to title, and leaves
 * district null.
 */
package com.ralnenor.lib_base.utils

import com.amap.api.services.core.PoiItemV2

data class DDLocationData(
    val latitude: Double,
    val longitude: Double,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val cityCode: String? = null,
    var address: String? = null,
    var title: String? = null
) {
    companion object {
        fun poiItemToDDLocation(item: PoiItemV2): DDLocationData {
            return DDLocationData(
                item.latLonPoint.latitude,
                item.latLonPoint.longitude,
                item.provinceName,
                item.cityName,
                cityCode = item.cityCode,
                address = item.snippet,
                title = item.title
            )
        }
    }
}
