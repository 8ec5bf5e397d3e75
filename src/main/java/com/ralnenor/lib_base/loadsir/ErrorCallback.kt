/*
 * Supplies the layout LoadSir inflates when a page shows its load-failure state.
 */
package com.ralnenor.lib_base.loadsir

import com.kingja.loadsir.callback.Callback
import com.ralnenor.lib_base.R

/** Shown when loading failed; a tap reloads. */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_error
}
