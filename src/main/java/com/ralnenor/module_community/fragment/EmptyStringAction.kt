/*
 * A placeholder string callback that accepts its argument and does nothing.
 */
package com.ralnenor.module_community.fragment

/**
 * 接收字符串但不执行任何操作的回调。
 */
internal object EmptyStringAction : (String) -> Unit {
    override fun invoke(s: String) = Unit
}
