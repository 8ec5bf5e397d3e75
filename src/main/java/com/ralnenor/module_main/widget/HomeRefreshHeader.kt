/*
 * Builds its layout in code: a centred horizontal row at least 60 dp high, holding a 20 dp icon
 * and the title, added full width to the SimpleComponent. The refresh layout calls onStateChanged
 * as the pull moves on, and only the title's text follows it. setAccentColor returns the header so
 * the call can be chained where the header is set up.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenor.module_main.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The pull-down header of the home feeds: an icon (id iv) and a title (id srl_classics_title) telling the pull's state. */
class HomeRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val title = TextView(context).apply {
        id = R.id.srl_classics_title
        // Starts with the same text the pull-down state shows, so the header reads right before
        // the first state change.
        text = "下拉刷新"
    }

    init {
        val density = resources.displayMetrics.density
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            minimumHeight = (60 * density).toInt()
            addView(ImageView(context).apply { id = R.id.iv }, LinearLayout.LayoutParams((20 * density).toInt(), (20 * density).toInt()))
            addView(title)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Colour of the title. */
    fun setAccentColor(color: Int): HomeRefreshHeader {
        title.setTextColor(color)
        return this
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Every state not named here keeps the text already shown, because the else branch returns
        // the current text.
        title.text = when (newState) {
            RefreshState.PullDownToRefresh -> "下拉刷新"
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "正在刷新..."
            else -> title.text
        }
    }
}
