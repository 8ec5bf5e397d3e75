/*
 * A placeholder click callback that ignores its view and does nothing.
 */
package com.ralnenor.module_community.fragment

import android.view.View

/**
 * 不执行任何操作的 View 点击回调。
 */
internal object ViewClickNoOp : (View) -> Unit {
    override fun invoke(v: View) = Unit
}
