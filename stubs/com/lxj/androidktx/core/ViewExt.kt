// Stand-in for the AndroidKTX library (not served here): View visibility extensions.
package com.lxj.androidktx.core

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
