/*
 * Supplies the layout LoadSir inflates when a page shows its empty state.
 */
package com.ralnenor.lib_base.loadsir

import com.kingja.loadsir.callback.Callback
import com.ralnenor.lib_base.R

/** Shown when a page has no data (img_empty, text_empty). */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_empty
}
