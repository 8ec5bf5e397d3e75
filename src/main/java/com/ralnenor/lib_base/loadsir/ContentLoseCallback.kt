/*
 * A LoadSir state that shows the loadsir_content_lose layout when it is displayed.
 */
package com.ralnenor.lib_base.loadsir

import com.kingja.loadsir.callback.Callback
import com.ralnenor.lib_base.R

/** Shown when the content was removed. */
class ContentLoseCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_content_lose
}
