/*
 * Small collection helpers: a null-skipping map put and bounds-checked list lookups.
 */
package com.ralnenor.lib_base.ext

/**
 * 不为null时才做添加
 */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) {
        put(key, value)
    }
}

inline fun <T> List<T>.indexOfFirstFromPos(startPos: Int, predicate: (T) -> Boolean): Int {
    for (index in startPos until size) {
        if (predicate(get(index)))
            return index
    }
    // Int.MAX_VALUE, not -1, signals no match, and a startPos at or past size also returns it.
    return Int.MAX_VALUE
}

/**
 * 空安全：即使为空，调用也不会崩溃，并且还可以返回null
 * 越界检测，防止因为越界而导致程序崩溃
 */
infix fun <T> List<T>?.tryGet(position: Int): T? {
    if (this == null) return null
    return if (position in indices) get(position) else null
}

@JvmName("tryGetOf")
fun <T> tryGet(list: List<T>?, position: Int): T? = list.tryGet(position)
