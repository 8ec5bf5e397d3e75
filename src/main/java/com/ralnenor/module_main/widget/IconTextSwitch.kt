/*
 * Lays out a titled row with an optional icon and a toggle button, reporting toggles through
 * onSwitch and row clicks through onItemClick. The title and icon are read from the IconTextSwitch
 * attributes once, during construction, while isSwitchOn reads and writes the button state
 * directly.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewPublishOptionSwitchBinding
import me.drarebex.utils.ktx.onDebouncedClick

class IconTextSwitch(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    private val binding: ViewPublishOptionSwitchBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_publish_option_switch, this, true)
    /**
     * Both callbacks start as no-ops, so the view works before a caller assigns them.
     */
    var onSwitch: (Boolean) -> Unit = {}
    var onItemClick: () -> Unit = {}


    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.IconTextSwitch).also {
            binding.tvTitle.text = it.getString(R.styleable.IconTextSwitch_IconTextSwitch_title)
            val resId = it.getResourceId(R.styleable.IconTextSwitch_IconTextSwitch_icon, 0)
            // A resource id of 0 means the icon attribute is absent, and the icon view is then
            // hidden instead of left empty.
            if (resId != 0) {
                binding.ivIcon.visible()
                binding.ivIcon.setImageResource(resId)
            } else {
                binding.ivIcon.gone()
            }
            it.recycle()
        }

        binding.buttonSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSwitch(isChecked)
        }

        // The click handler sits on the whole layout, not on the switch button.
        this.onDebouncedClick {
            onItemClick()
        }
    }

    var isSwitchOn: Boolean
        get() = binding.buttonSwitch.isChecked
        set(value) {
            binding.buttonSwitch.isChecked = value
        }

}
