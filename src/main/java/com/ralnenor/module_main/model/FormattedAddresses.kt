/*
 * Pairs two required address strings, recommend and rough, with no defaults.
 */
package com.ralnenor.module_main.model

data class FormattedAddresses(
    val recommend: String,
    val rough: String
)
