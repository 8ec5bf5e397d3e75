// Stand-in for the drarebex utils library (not served here): toasts, starting activities, resources.
package me.drarebex.utils.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import me.drarebex.utils.UtilsApp
import me.drarebex.utils.ui.ToastUtils

fun toast(msg: Any?) = ToastUtils.showShort(msg?.toString())

fun CharSequence?.toast() = ToastUtils.showShort(this)

/** Starts cls; with a requestCode >= 0 an activity starts it for a result. */
fun Context.start(cls: Class<*>, requestCode: Int = -1) {
    val intent = Intent(this, cls)
    if (this is Activity) {
        if (requestCode >= 0) startActivityForResult(intent, requestCode) else startActivity(intent)
    } else {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

inline fun <reified T : Activity> Context.start(requestCode: Int = -1) = start(T::class.java, requestCode)

fun Fragment.start(cls: Class<*>, requestCode: Int = -1) {
    val intent = Intent(requireContext(), cls)
    if (requestCode >= 0) startActivityForResult(intent, requestCode) else startActivity(intent)
}

@JvmName("startFrom")
fun start(context: Context, cls: Class<*>, requestCode: Int = -1) = context.start(cls, requestCode)

fun colorOf(id: Int): Int = ContextCompat.getColor(UtilsApp.getApp(), id)

@JvmName("colorOfReceiver")
fun Int.colorOf(): Int = colorOf(this)

fun drawableOf(id: Int): Drawable? = ContextCompat.getDrawable(UtilsApp.getApp(), id)

fun Float.dp2px(): Float = this * UtilsApp.getApp().resources.displayMetrics.density
