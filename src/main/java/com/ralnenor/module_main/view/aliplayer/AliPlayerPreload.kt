/*
 * A single lazily built queue mirroring the video list. urls holds each item's first resource url,
 * or null, at the item's index; preloading holds the indices marked for loading. setUrls with a
 * list replaces both, addUrls appends a page, and the single-item setUrls overwrites in range or
 * appends.
 */
package com.ralnenor.module_main.view.aliplayer

import com.ralnenor.module_main.model.HomeNewsBean

/**
 * The video list's preload queue: the urls in list order, the current position, and the next
 * ones marked for loading once the current one has buffered.
 */
class AliPlayerPreload private constructor() {

    private val urls = ArrayList<String?>()
    private val preloading = HashSet<Int>()
    var mCurrentPosition = 0

    fun setUrls(data: List<HomeNewsBean>) {
        urls.clear()
        preloading.clear()
        addUrls(data)
    }

    fun addUrls(data: List<HomeNewsBean>) {
        data.forEach { urls.add(it.n_resource_url?.firstOrNull()) }
    }

    fun setUrls(position: Int, data: HomeNewsBean) {
        val url = data.n_resource_url?.firstOrNull()
        if (position in urls.indices) urls[position] = url else urls.add(url)
    }

    /** Marks the items after position (up to PRELOAD_COUNT) for loading. */
    fun moveToSerial(position: Int) {
        // Example: position 3 with 10 urls and PRELOAD_COUNT 2 marks 4 and 5; at position 9 the
        // range is empty. Items without a url are skipped.
        for (p in position + 1..minOf(position + PRELOAD_COUNT, urls.size - 1)) {
            if (!urls[p].isNullOrEmpty()) preloading.add(p)
        }
    }

    fun cancel(position: Int) {
        preloading.remove(position)
    }

    companion object {
        private const val PRELOAD_COUNT = 2
        private val instance by lazy { AliPlayerPreload() }

        @JvmName("getInstanceWith")
        fun getInstance(): AliPlayerPreload = instance
    }
}
