// Stand-in for the drarebex utils library (not served here): text and date helpers.
package me.drarebex.utils.ktx

import java.text.DateFormat
import java.util.Date

fun CharSequence?.isEmpty(): Boolean = this == null || this.length == 0

@JvmName("isEmptyText")
fun isEmpty(text: CharSequence?): Boolean = text.isEmpty()

fun String?.equalsIgnoreCase(other: String?): Boolean = this.equals(other, ignoreCase = true)

fun Date.format(format: DateFormat): String = format.format(this)
