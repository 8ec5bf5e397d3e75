/*
 * Supplies the layout LoadSir inflates for a search that returned no results.
 */
package com.ralnenor.lib_base.loadsir

import com.kingja.loadsir.callback.Callback
import com.ralnenor.lib_base.R

/** Shown when a search found nothing. */
class SearchNoDataCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_search_no_data
}
