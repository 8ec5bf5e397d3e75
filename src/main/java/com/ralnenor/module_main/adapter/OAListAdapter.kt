/*
 * Binds a list of approval records to item_oa_sub_list rows. Each row shows an unread marker,
 * title, submit time, a colour-coded status, the applicant and a nested list of that record's form
 * fields. The nested list is rebuilt on every bind through getAdapter, with a per-type rule that
 * turns each field's value into one line of text. Clicks on the row or on any nested field row all
 * go to the one onItemClick callback with the outer row's position and record.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemOaSubListBinding
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OATimeIntervalModel
import com.ralnenor.module_main.model.getJsonList
import com.google.gson.reflect.TypeToken
import me.drarebex.utils.ktx.onDebouncedClick

class OAListAdapter(private val data: ArrayList<OAApproveListModel>, private val onItemClick: (position: Int, model: OAApproveListModel) -> Unit) :
    RecyclerView.Adapter<CommonVH<ItemOaSubListBinding>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemOaSubListBinding> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_oa_sub_list, parent, false)
        return CommonVH(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CommonVH<ItemOaSubListBinding>, position: Int) {
        // CommonVH may hold a null binding; the row is then skipped entirely.
        val binding = holder.binding ?: return
        val model = data[position]
        if (model.read) {
            binding.ivUnread.gone()
        } else {
            binding.ivUnread.visible()
        }
        binding.tvTitle.text = model.title
        binding.tvTime.text = model.submitTime
        // Each handled status code sets label and colour together: 0 orange, 1 green, 2 red, 4
        // grey.
        when(model.status) {
            //0=审批中 1=审批通过 2=审批拒绝 4=已撤销
            0 -> {
                binding.tvStatus.setText("审批中")
                binding.tvStatus.setTextColor(Color.parseColor("#FF9B00"))
            }
            1 -> {
                binding.tvStatus.setText("审批通过")
                binding.tvStatus.setTextColor(Color.parseColor("#16C227"))
            }
            2 -> {
                binding.tvStatus.setText("审批拒绝")
                binding.tvStatus.setTextColor(Color.parseColor("#F32432"))
            }
            4 -> {
                binding.tvStatus.setText("已撤销")
                binding.tvStatus.setTextColor(Color.parseColor("#666666"))
            }
        }
        //申请人
        binding.tvName.text = model.username
        // A new nested adapter is created on each bind, with one item_oa_list_item row per form
        // field; a null form list gives an empty nested list.
        binding.recyclerView.adapter = getAdapter<OADisplayStyleModel>(
            R.layout.item_oa_list_item,
            { helper, subItem ->
                run {
                    helper.setText(R.id.tvTitle, "${subItem.name}：")
                    // Plain input types show value through toString. calendarComputed parses the
                    // value into a start and end shown as start-end. checkbox parses a string list
                    // joined by semicolons, so [A, B] becomes A;B, or an empty string if parsing
                    // yields null. upload shows a fixed label, and any other type shows nothing.
                    val content = when(subItem.type) {
                        "input", "select", "date" , "address" , "radio" , "textarea"-> subItem.value.toString()
                        "calendarComputed" -> {
                            val model = subItem.getJsonList<OATimeIntervalModel>(object : TypeToken<OATimeIntervalModel>(){})
                            "${model?.startDateTime}-${model?.endDateTime}"
                        }
                        "checkbox" -> {
                            subItem.getJsonList<ArrayList<String>>(object : TypeToken<ArrayList<String>>(){})?.joinToString(";") ?: ""
                        }
                        "upload" -> {
                            "文件"
                        }
                        else -> ""
                    }
                    helper.setText(R.id.tvContent, content)
                    // model here is the outer record, because the calendarComputed val is scoped
                    // to its own branch, so a nested row click reports the same position and
                    // record as a whole-row click.
                    helper.itemView.onDebouncedClick {
                        onItemClick(position, model)
                    }
                }
            },
            model.form ?: arrayListOf()
        )
        holder.binding.root.onDebouncedClick {
            onItemClick(position,model)
        }
    }
}
