package com.ralnenor.module_main.vm

/** What a request hands back on success (its data, which may be absent). */
typealias EasySuccess<T> = (T?) -> Unit

/** Called when a request failed, for the page to offer a retry. */
typealias EasyRetry = () -> Unit
