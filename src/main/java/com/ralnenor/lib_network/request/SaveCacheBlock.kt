/*
 * Runs a stored save action on its stored value when invoked.
 */
package com.ralnenor.lib_network.request

/**
 * 保存缓存 Block
 */
internal class SaveCacheBlock<T>(
    private val save: (T) -> Unit,
    private val result: T
) {
    suspend operator fun invoke() {
        save.invoke(result)
    }
}
