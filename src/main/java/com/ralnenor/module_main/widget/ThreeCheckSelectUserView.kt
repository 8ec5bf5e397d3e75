/*
 * Renders one department node of a selection tree: its child departments in one vertical
 * RecyclerView above its users in another, both inside a data-binding layout. The owner calls
 * setRecycleView once with the node and two click callbacks, which are passed on to the two
 * adapters. Later it calls notifyDepartmentList or notifyUserList to redraw rows after a selection
 * changes. Those calls only take effect once setRecycleView has installed the adapters.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckDepartmentAdapter
import com.ralnenor.module_main.adapter.ThreeCheckUserAdapter
import com.ralnenor.module_main.databinding.ThreeCheckUserSubItemBinding
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckSelectUserView constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Bound to the inflated layout, which is attached to this view because attachToRoot is true.
     */
    private val binding: ThreeCheckUserSubItemBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.three_check_user_sub_item, this, true
        )
    }


    fun setRecycleView(
        data: ThreeCheckSelectDepartmentModel?,
        onClickDepartment: (Int, ThreeCheckSelectDepartmentModel) -> Unit = { _, _ ->

        },
        onClickUser: (Int, ThreeCheckSelectUserModel) -> Unit = { _, _ ->

        }
    ) {
        // A null node leaves both lists, their adapters and the separator as they were.
        data ?: return
        // A null child list skips the adapter setup, so rvDepartment keeps any adapter from an
        // earlier call. An empty list still gets an adapter.
        data.children?.let {
            binding.rvDepartment.dividerInset(0, 0, false, 16.getDp())
            binding.rvDepartment.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rvDepartment.adapter = ThreeCheckDepartmentAdapter(it).apply {
                setOnItemClick(onClickDepartment)
            }
        }
        data.users?.let {
            binding.rvUser.dividerInset(0, 0, false, 16.getDp())
            binding.rvUser.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rvUser.adapter = ThreeCheckUserAdapter(it).apply {
                setOnItemClick(onClickUser)
            }
        }

        // The separator is only shown when both departments and users are present
        if (data.children.isNullOrEmpty()) {
            binding.line.gone()
        } else if (data.users.isNullOrEmpty()) {
            binding.line.gone()
        } else {
            binding.line.visible()
        }

        binding.root.onDebouncedClick {

        }
    }


    /**
     * Rebinds every department row. It does nothing before an adapter has been set.
     */
    fun notifyDepartmentList() {
        binding.rvDepartment.adapter?.notifyDataSetChanged()
    }

    /**
     * Call this only after setRecycleView has installed a user adapter, because the cast fails
     * otherwise. It records model.u_id as the selected id and redraws only the row at pos.
     */
    fun notifyUserList(pos: Int, model: ThreeCheckSelectUserModel) {
        (binding.rvUser.adapter as ThreeCheckUserAdapter).setSelectId(model.u_id)
        binding.rvUser.adapter?.notifyItemChanged(pos)
    }

}
