package com.ralnenor.module_community.view.more_text.interfaces

import android.content.Context
import android.util.AttributeSet

/** The post text of a list row (same topic links as the detail page). */
class ListMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListTextView(context, attrs)
