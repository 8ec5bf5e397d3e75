/*
 * Binds a fixed list of people to RecyclerView rows showing an avatar, a name, a description and a
 * certification badge. Taps on the whole row and on the write button are reported through two
 * position callbacks.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemListFamousBinding
import com.ralnenor.module_main.model.FamousPeopleModel

import me.drarebex.utils.ktx.onDebouncedClick

class FamousListAdapter(
    private val list: List<FamousPeopleModel>,
    private val isFromBanner: Boolean = false
) :
    RecyclerView.Adapter<CommonVH<ItemListFamousBinding>>() {
    fun setOnItemClick(value: (position: Int) -> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (position: Int) -> Unit = {}
    fun setOnWriteClick(value: (position: Int) -> Unit) { onWriteClick = value }
    @set:JvmName("assignOnWriteClick")
    var onWriteClick: (position: Int) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemListFamousBinding> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_famous, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemListFamousBinding>, position: Int) {
        holder.binding?.run {
            // Banner rows always take exactly three lines of height; list rows shrink to the text
            // and stop at three.
            if (isFromBanner) {
                tvDesc.setLines(3)
            } else {
                tvDesc.maxLines = 3
            }
            ivAvatar.load(list[position].u_avatar, R.drawable.default_avatar, R.drawable.default_avatar)
            tvName.text = list[position].u_nickname
            tvDesc.text = list[position].u_description
            // A null cert type counts as 0, so its badge is hidden. 10–19 shows the profession
            // icon and 20–29 the agency icon, e.g. 15 gives the profession badge with the cert
            // type name, or empty text when that is null.
            when(list[position].u_cert_type ?: 0){
                in 10..19 -> {
                    tvIdentify.visible()
                    tvIdentify.setDrawableLeft(R.drawable.icon_profession_identify)
                    tvIdentify.text = list[position].u_cert_type_name?: ""
                }
                in 20..29 -> {
                    tvIdentify.visible()
                    tvIdentify.setDrawableLeft(R.drawable.icon_agency_identify)
                    tvIdentify.text = list[position].u_cert_type_name?: ""
                }
                else -> {
                    tvIdentify.gone()
                }
            }
            tvIdentify.text
            // Both callbacks pass the bind-time position.
            root.onDebouncedClick { onItemClick(position) }
            tvWrite.onDebouncedClick { onWriteClick(position) }
        }
    }

    override fun getItemCount(): Int = list.size
}
