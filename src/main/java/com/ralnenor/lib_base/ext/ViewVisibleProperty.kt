package com.ralnenor.lib_base.ext

import android.view.View

/** The property form of View.isVisible(). */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
