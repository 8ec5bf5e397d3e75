/*
 * TextWatcher that logs the current text at debug level before, during and after each change,
 * without altering it.
 */
package com.ralnenor.module_community.activity

import android.text.Editable
import android.text.TextWatcher
import me.drarebex.utils.stability.L

class TextChangeLogger: TextWatcher {
    /**
     * Only the text is logged; start, count and after are ignored.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        L.d("beforeTextChanged:"+s)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        L.d("onTextChanged:"+s)
    }

    override fun afterTextChanged(s: Editable?) {
        L.d("afterTextChanged:"+s)
    }
}
