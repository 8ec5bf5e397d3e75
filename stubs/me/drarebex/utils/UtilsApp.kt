// Stand-in for the drarebex utils library (not served here): holds the Application for the other utils.
package me.drarebex.utils

import android.app.Application

object UtilsApp {
    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }

    fun getApp(): Application = app ?: throw IllegalStateException("UtilsApp.init was not called")
}
