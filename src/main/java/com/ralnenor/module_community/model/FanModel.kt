/*
 * Wraps a list of FanEntity records under the content field.
 */
package com.ralnenor.module_community.model

data class FanModel (
    var content:List<FanEntity>
)
