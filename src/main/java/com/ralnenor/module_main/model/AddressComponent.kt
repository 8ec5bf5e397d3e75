package com.ralnenor.module_main.model

/**
 * Address parts; street_number keeps the snake_case JSON key since no SerializedName is given.
 */
data class AddressComponent(
    val city: String,
    val district: String,
    val nation: String,
    val province: String,
    val street: String,
    val street_number: String
)
