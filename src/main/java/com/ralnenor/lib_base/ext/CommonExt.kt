/*
 * Turns key-value pairs into a Bundle by dispatching on each value's runtime type, and reads query
 * parameters from a URL-like string into a map. The vararg toBundle forwards to the array
 * extension.
 */
package com.ralnenor.lib_base.ext

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Each pair is written through the put method for its value's type, and a repeated key keeps the
 * later value.
 */
fun Array<out Pair<String, Any?>>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach {
        // Branch order matters: String is a CharSequence, so strings are stored through
        // putCharSequence, a type that is both Serializable and Parcelable goes in as
        // Serializable, and arrays (all Serializable) are typed before that branch.
        when (val second = it.second) {
            // A null value still creates the key, holding null.
            null -> bundle.putSerializable(it.first, second)
            is Int -> bundle.putInt(it.first, second)
            is Long -> bundle.putLong(it.first, second)
            is CharSequence -> bundle.putCharSequence(it.first, second)
            is String -> bundle.putString(it.first, second)
            is Float -> bundle.putFloat(it.first, second)
            is Double -> bundle.putDouble(it.first, second)
            is Char -> bundle.putChar(it.first, second)
            is Short -> bundle.putShort(it.first, second)
            is Boolean -> bundle.putBoolean(it.first, second)
            is IntArray -> bundle.putIntArray(it.first, second)
            is LongArray -> bundle.putLongArray(it.first, second)
            is FloatArray -> bundle.putFloatArray(it.first, second)
            is DoubleArray -> bundle.putDoubleArray(it.first, second)
            is CharArray -> bundle.putCharArray(it.first, second)
            is ShortArray -> bundle.putShortArray(it.first, second)
            is BooleanArray -> bundle.putBooleanArray(it.first, second)
            is Array<*> -> {
                // isArrayOf tests the array's runtime element type, so an Array<Any> holding
                // strings matches none of the checks below and is not stored.
                @Suppress("UNCHECKED_CAST")
                when {
                    second.isArrayOf<CharSequence>() -> bundle.putCharSequenceArray(it.first, second as Array<CharSequence>)
                    second.isArrayOf<String>() -> bundle.putStringArray(it.first, second as Array<String>)
                    second.isArrayOf<Parcelable>() -> bundle.putParcelableArray(it.first, second as Array<Parcelable>)
                }
            }
            is Serializable -> bundle.putSerializable(it.first, second)
            is Parcelable -> bundle.putParcelable(it.first, second)
            else -> {
            }
        }
    }
}

fun String.parseQueryParams(): Map<String, String> {
    // Parameters follow the last '?'. Without one the index is 0 and the map stays empty; for
    // example, "p?x=1&y=2" gives {x=1, y=2}.
    val parsIndex = lastIndexOf("?") + 1
    val paramsMap = HashMap<String, String>()
    if (parsIndex > 0) {
        val params = substring(parsIndex, this.length).split("&")
        params.forEach {
            if (it.contains("=")) {
                // Only the text between the first and second '=' is kept, so "k=a=b" maps k to
                // "a". Values are not URL-decoded.
                val parts = it.split("=")
                if (parts.size > 1) {
                    paramsMap[parts[0]] = parts[1]
                }
            }
        }
    }
    return paramsMap
}

/**
 * The JvmName keeps this from clashing with the extension above, which compiles to the same JVM
 * signature.
 */
@JvmName("toBundleOf")
fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = pairs.toBundle()
