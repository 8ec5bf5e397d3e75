// Stand-in for the drarebex utils library (not served here): the current time as text.
package me.drarebex.utils.data

import java.text.DateFormat
import java.util.Date

object TimeUtils {
    fun nowString(format: DateFormat): String = format.format(Date())
}
