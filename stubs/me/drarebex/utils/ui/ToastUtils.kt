// Stand-in for the drarebex utils library (not served here): shows toasts from any thread.
package me.drarebex.utils.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import me.drarebex.utils.UtilsApp

object ToastUtils {
    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    /** Empty text shows nothing. */
    private fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        val action = Runnable { Toast.makeText(UtilsApp.getApp(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else Handler(Looper.getMainLooper()).post(action)
    }
}
