/*
 * Supplies the layout LoadSir inflates when a page shows its network-failure state.
 */
package com.ralnenor.lib_base.loadsir

import com.kingja.loadsir.callback.Callback
import com.ralnenor.lib_base.R

/** Shown when the network failed; a tap reloads. */
class NetWorkErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_network_error
}
