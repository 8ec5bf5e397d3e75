/*
 * Supplies the layout for the loading state and swallows taps made on it.
 */
package com.ralnenor.lib_base.loadsir

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback
import com.ralnenor.lib_base.R

/** Shown while a page loads; taps do nothing. */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_loading

    /**
     * Returning true consumes the tap, so LoadSir does not treat it as a reload while loading.
     */
    override fun onReloadEvent(context: Context?, view: View?): Boolean = true
}
