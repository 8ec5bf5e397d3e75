/*
 * Links a circle id to an operator id, with a numeric type.
 */
package com.ralnenor.module_community.net.entiy

class CircleOwnerEntity {
    var uuid = ""
    var type = 0
    var circleId = ""
    var operatorId = ""
}
