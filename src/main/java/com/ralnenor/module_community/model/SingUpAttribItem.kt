/*
 * Four nullable string fields, all defaulting to null, so an instance can be built empty.
 */
package com.ralnenor.module_community.model

data class SingUpAttribItem(
    var extfieldId: String? = null,
    var activityId: String? = null,
    var extfieldrelId: String? = null,
    var extfieldVal: String? = null
)
