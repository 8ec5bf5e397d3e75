/*
 * Enum of tag kinds, each with an integer key and a label.
 */
package com.ralnenor.module_community.model

/**
 * @Description 标签类型
 */
enum class TagType(val key: Int, val value: String) {
    HOT(key = 0, value = "火"),
    NEW(key = 1, value = "新"),
    BURST(key = 2, value = "爆"),
    /**
     * Same label as HOT, so only the key tells them apart.
     */
    FIRE(key = 3, value = "火"),
    NULL(key = 4, value = "")

}
