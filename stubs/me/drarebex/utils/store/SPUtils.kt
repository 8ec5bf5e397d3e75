// Stand-in for the drarebex utils library (not served here): a key-value store in SharedPreferences.
package me.drarebex.utils.store

import android.content.Context
import me.drarebex.utils.UtilsApp

class SPUtils private constructor(name: String) {
    private val prefs = UtilsApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    companion object {
        private val instance by lazy { SPUtils("spUtils") }

        fun get(): SPUtils = instance
    }
}
