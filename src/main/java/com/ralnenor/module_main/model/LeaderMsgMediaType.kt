/*
 * Maps the image and video kinds to the integer codes 1 and 2.
 */
package com.ralnenor.module_main.model

enum class LeaderMsgMediaType(val type: Int) {
    IMAGE(1), VIDEO(2)
}
