/*
 * Mutable pair that links one level's point type id to its parent's id.
 */
package com.ralnenor.module_main.utils.point

data class PointTypeModel(
    //上层点位(子级的上层)
    var pTypeId: String,
    //本层点位
    var typeId: String,
)
