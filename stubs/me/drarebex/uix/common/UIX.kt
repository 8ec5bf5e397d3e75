// Stand-in for the drarebex uix library (not served here): holds the Application for the uix widgets.
package me.drarebex.uix.common

import android.app.Application

object UIX {
    var app: Application? = null
        private set

    fun init(app: Application) {
        this.app = app
    }
}
