// Stand-in for the drarebex utils library (not served here): logging to logcat.
package me.drarebex.utils.stability

import android.util.Log

object L {
    private const val TAG = "L"

    fun e(msg: Any?) {
        Log.e(TAG, msg.toString())
    }

    fun e(tag: String?, msg: Any?) {
        Log.e(tag ?: TAG, msg.toString())
    }

    fun d(msg: Any?) {
        Log.d(TAG, msg.toString())
    }

    fun d(tag: String?, msg: Any?) {
        Log.d(tag ?: TAG, msg.toString())
    }
}
