package com.ralnenor.module_main.model

/**
 * 根据经纬度解析地址poi
 */
data class LocationCrrentModel (
        val address: String,
        val address_component: AddressComponent,
        val formatted_addresses: FormattedAddresses,
        val location: Location,
        val ad_info: AdInfo
        )
