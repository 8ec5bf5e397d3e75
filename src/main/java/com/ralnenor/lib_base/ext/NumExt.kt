/*
 * Converts numbers to pixel sizes from the system display metrics and to short display strings,
 * and parses strings leniently. The dp and sp forms add 0.5 before truncating, which rounds to the
 * nearest pixel. commentText truncates to one decimal with k and w suffixes, while the
 * transformText family rounds through BigDecimal. The try-parsers never throw and give 0 on null
 * or bad input.
 */
package com.ralnenor.lib_base.ext

import android.content.res.Resources
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * Resources.getSystem() supplies the device's density, so these getters need no Context.
 */
val Number.dp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25 + 0.5, giving 26.
        return (toFloat() * scale + 0.5f).toInt()
    }

val Number.dpf: Float
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // The float form keeps the +0.5 offset, so it is half a pixel more than the exact value.
        return toFloat() * scale + 0.5f
    }

val Number.sp: Int
    get() {
        // scaledDensity includes the user's font scale. At density 2 and font scale 1.15, 14 sp is
        // 2.3 × 14 + 0.5 = 32.7, which truncates to 32.
        val scale = Resources.getSystem().displayMetrics.scaledDensity
        return (toFloat() * scale + 0.5f).toInt()
    }

val Number.spf: Float
    get() {
        val scale = Resources.getSystem().displayMetrics.scaledDensity
        return toFloat() * scale + 0.5f
    }

/**
 * Truncates to one decimal. 12345 gives "1.2w", 10999 gives "1.0w", 1550 gives "1.5k". Negatives
 * print as plain numbers.
 */
val Number.commentText: String
    get() {
        return if (toInt() >= 10000) {
            // For positive values, toInt() % (toInt() / 10000 * 10000) is the remainder below
            // 10000, and dividing it by 1000 gives the first decimal. For 25800 the remainder is
            // 5800, and 5800 / 1000 = 5, so the text is "2.5w". Remainders under 1000 take the
            // ".0w" branch.
            if (toInt() % 10000 < 1000) {
                "${toInt() / 10000}.0w"
            } else {
                "${toInt() / 10000}.${(toInt() % (toInt() / 10000 * 10000)) / 1000}w"
            }
        } else if (toInt() >= 1000) {
            // The same scheme applies in thousands. For 1550 the remainder is 550 and 550 / 100 =
            // 5, giving "1.5k"; 1050 has a remainder of 50 and gives "1.0k".
            if (toInt() % 1000 < 100) {
                "${toInt() / 1000}.0k"
            } else {
                "${toInt() / 1000}.${(toInt() % (toInt() / 1000 * 1000)) / 100}k"
            }
        } else {
            "${toInt()}"
        }
    }

// Also called with the string as argument.
@JvmName("tryToIntOf")
fun tryToInt(text: String?): Int = text.tryToInt()

fun String?.tryToInt(): Int {
    if (this == null) {
        return 0
    }
    var result = 0
    try {
        // A decimal string such as "2.6" fails here and is rounded to 3 below; anything unparsable
        // yields 0.
        result = toInt()
    } catch (e: Exception) {
        // The stack trace is printed for every string that is not an integer, including decimals
        // that the float parse below then handles.
        e.printStackTrace()
        try {
            result = toFloat().roundToInt()
        } catch (e: Exception) {
        }
    }
    return result
}

fun String?.tryToFloat(): Float {
    if (this == null) {
        return 0f
    }
    var float = 0f
    try {
        // Kotlin's toFloat also accepts forms such as "1e3" (1000.0) and "NaN"; any other text
        // leaves 0f.
        float = toFloat()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return float
}

fun String?.tryToLong(): Long {
    if (this == null) {
        return 0
    }
    var long = 0L
    try {
        // Unlike tryToInt there is no decimal fallback, so "2.6" gives 0 here.
        long = toLong()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return long
}

val Number.transformText: String
    get() {
        return when {
            toInt() < 10000 -> {
                "${toInt()}"
            }
            toInt() < 100000000 -> {
                // Rounds half up to one decimal: 15500 gives "1.6万". 99990000 rounds to
                // "10000.0万".
                val v = (toInt() * 1.0 / 10000)
                val decimal = BigDecimal(v).setScale(1, RoundingMode.HALF_UP).toDouble()
                "$decimal${"万"}"
            }
            else -> {
                // From 100000000 up the value is counted in 亿: 150000000 becomes 1.5, shown as
                // "1.5亿".
                val v = (toInt() * 1.0 / 100000000)
                val decimal = BigDecimal(v).setScale(1, RoundingMode.HALF_UP).toDouble()
                "$decimal${"亿"}"
            }
        }
    }

val Number.transformTextUp: String
    get() {
        return when {
            toInt() < 1000 -> {
                "${toInt()}"
            }
            toInt() < 10000 -> {
                val v = (toInt() * 1.0 / 1000)
                // RoundingMode.UP rounds away from zero at one decimal. 1001 is 1.001 and shows as
                // "1.1k", while 1000 shows as "1.0k".
                val decimal = BigDecimal(v).setScale(1, RoundingMode.UP).toDouble()
                "${decimal}k"
            }
            else -> {
                // From 10000 up the unit is w: 12001 is 1.2001, which rounds up to "1.3w".
                val v = (toInt() * 1.0 / 10000)
                val decimal = BigDecimal(v).setScale(1, RoundingMode.UP).toDouble()
                "${decimal}w"
            }
        }
    }

val BigDecimal.transformText: String
    get() {
        return when {
            // The comparison is by value, and a smaller value keeps its own scale in the text, so
            // 9999.50 shows as "9999.50".
            compareTo(10000.toBigDecimal()) < 0 -> {
                "$this"
            }
            else -> {
                // Fractional part is dropped before formatting; the BigInteger is formatted
                // through toInt, so values beyond Int range wrap.
                toBigInteger().transformText
            }
        }
    }
