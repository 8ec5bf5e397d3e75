/*
 * Binds an editable list of custom sign-up fields, where each row has a name box, a description
 * box and a delete icon. Typed text is written straight back into the shared mutable list by text
 * watchers. Each watcher reads the holder's absolute adapter position at the moment of the change,
 * so the list always holds what is on screen. The delete icon only forwards the row position
 * through onClickDelete; removing the entry and notifying the adapter are left to that callback.
 */
package com.ralnenor.module_main.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_community.model.ComSignUpExtField
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemSignUpAddCustomItemBinding
import me.drarebex.utils.ktx.onDebouncedClick

class CommunitySignUpAddCustomAdapter(private val list: MutableList<ComSignUpExtField>) :
    RecyclerView.Adapter<CommonVH<ItemSignUpAddCustomItemBinding>>() {
    /**
     * Receives the row's absolute adapter position when its delete icon is tapped; by default it
     * does nothing.
     */
    var onClickDelete: ((Int) -> Unit) = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemSignUpAddCustomItemBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sign_up_add_custom_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemSignUpAddCustomItemBinding>, position: Int) {
        // A holder without a binding is left unbound.
        holder.binding?.let { binding ->
            binding.ivDelete.onDebouncedClick {
                // The position is read at click time rather than bind time, so a row that has
                // shifted since binding still reports its current index.
                onClickDelete.invoke(holder.absoluteAdapterPosition)
            }
            val nameTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit stores the whole current text of the box, and a null Editable is
                    // stored as an empty string.
                    list[holder.absoluteAdapterPosition].extFieldName = s?.toString() ?: ""
                }
            }
            val descTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    list[holder.absoluteAdapterPosition].extFieldDesc = s?.toString() ?: ""
                }
            }
            // A recycled EditText still carries the watcher from its earlier bind; removing it
            // keeps one watcher per box and stops the setText below from firing it.
            if (binding.etName.tag is TextWatcher) {
                binding.etName.removeTextChangedListener(binding.etName.tag as TextWatcher)
            }
            binding.etName.setText(list[holder.absoluteAdapterPosition].extFieldName ?: "")
            // The watcher is added only after setText, so filling the box from the list does not
            // write the same value back.
            binding.etName.addTextChangedListener(nameTextWatcher)
            // The tag holds the watcher so that the next bind of this view can find it and detach
            // it.
            binding.etName.tag = nameTextWatcher
            if (binding.etHint.tag is TextWatcher) {
                binding.etHint.removeTextChangedListener(binding.etHint.tag as TextWatcher)
            }
            binding.etHint.setText(list[holder.absoluteAdapterPosition].extFieldDesc ?: "")
            binding.etHint.addTextChangedListener(descTextWatcher)
            binding.etHint.tag = descTextWatcher
        }
    }

    /**
     * The count follows the list size directly, so whoever changes the list must also notify the
     * adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
