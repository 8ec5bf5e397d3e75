/*
 * A bottom-navigation tab with an icon, a label and a count badge. It is inflated from
 * view_tab_item, and its label and two icons come from XML attributes. The selected state drives
 * the icon's selected flag and the label colour. setBlockModel switches an unselected tab between
 * the normal look and the dark one (white text, alternate icon), while a selected tab keeps the
 * normal icon and the primary colour. The lazy view lookups depend on the inflation in init
 * happening before first use.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.module_main.R

class BottomTabItemView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(
    context, attributeSet, 0
) {

    private val tabImageView by lazy {
        findViewById<ImageView>(R.id.view_tab_img)
    }

    private val tabTextView by lazy {
        findViewById<TextView>(R.id.view_tab_text)
    }

    private val tabIndexView by lazy {
        findViewById<TextView>(R.id.view_tab_index)
    }

    private val colorTextNormal by lazy {
        Color.parseColor("#cccccc")
    }

    private val colorTextSelect by lazy {
        resources.getColor(R.color.color_primary)
    }

    /**
     * Label colour of unselected tabs when the dark look is on.
     */
    private val colorTextNormalBlackMode = Color.WHITE

    /**
     * The property's Java setter is also named setInSelectState, so this function is renamed to
     * avoid a clashing JVM signature.
     */
    @JvmName("setInSelectStateOf") fun setInSelectState(value: Boolean) { isInSelectState = value }
    var isInSelectState = false
        set(value) {
            // Only a real change has any effect. The drawable is left as it is, so the icon only
            // changes again when setBlockModel is called.
            if (field != value) {
                field = value
                tabImageView.isSelected = field
                if (field) {
                    tabTextView.setTextColor(colorTextSelect)
                } else {
                    tabTextView.setTextColor(colorTextNormal)
                }
            }
        }

    private var drawableNormal: Drawable? = null
    private var drawableBlackMode: Drawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tab_item, this, true)
        // Every read must come before the recycle call below.
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.BottomTabItemView)
        val text = typeArray.getText(R.styleable.BottomTabItemView_tab_text)
        tabTextView.text = text

        drawableNormal = typeArray.getDrawable(R.styleable.BottomTabItemView_tab_img_src)
        tabImageView.setImageDrawable(drawableNormal)

        // Only stored here; setBlockModel shows it.
        drawableBlackMode = typeArray.getDrawable(R.styleable.BottomTabItemView_tab_img_src_black_model)

        typeArray.recycle()
    }

    fun setTitle(showText:String){
        tabTextView.text = showText
    }

    fun setNormalIcon(drawable: Drawable){
        drawableNormal = drawable
        tabImageView.setImageDrawable(drawable)
    }

    fun setBlackIcon(drawable: Drawable){
        drawableBlackMode = drawable
    }

    fun setTabIndexCnt(cnt: String?) {
        // For example, "5" shows "5" and "150" shows "99+". A null or empty value, or one that
        // tryToInt does not read as above zero, hides the badge.
        if (!cnt.isNullOrEmpty() && tryToInt(cnt) > 0) {
            tabIndexView.visibility = View.VISIBLE
            tabIndexView.text = if (tryToInt(cnt) <= 99) cnt.toString() else "99+"
        } else {
            tabIndexView.visibility = View.GONE
        }
    }

    fun setBlockModel(showBlack:Boolean) {
        // A selected tab ignores showBlack and always uses the normal icon with the primary
        // colour.
        if (isInSelectState) {
            tabImageView.setImageDrawable(drawableNormal)
            tabTextView.setTextColor(colorTextSelect)
        }else {
            if (showBlack) {
                tabTextView.setTextColor(colorTextNormalBlackMode)
                tabImageView.setImageDrawable(drawableBlackMode)
            }else {
                tabTextView.setTextColor(colorTextNormal)
                tabImageView.setImageDrawable(drawableNormal)
            }
        }
    }

}
