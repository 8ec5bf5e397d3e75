package com.ralnenor.module_main.widget.video

import android.content.Context
import android.util.AttributeSet
import com.ralnenor.module_community.view.SampleCoverFullVideo

/**
 * The cover video player of the feed cards (drawn with rounded corners).
 */
class LiveCoverRadiusVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SampleCoverFullVideo(context, attrs)
