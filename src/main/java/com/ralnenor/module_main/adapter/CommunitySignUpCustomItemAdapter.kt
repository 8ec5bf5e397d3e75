/*
 * Renders a sign-up form from a list of field entities, giving a picture row to entries whose id
 * is "13" and a text row to every other entry. Picture rows show the stored value as an image and
 * report taps on the image or its close icon by position to onAddPicListener or
 * onDeletePicListener. Text rows cap input length per field and restore the stored text. For ids 1
 * and 3 with a logged-in user, they fill in and lock a profile value; id 14 records typed text.
 * The list is never resized, but the extfieldVal of its entities is changed in place.
 */
package com.ralnenor.module_main.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.net.entiy.ActivityExtfielEntity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemSignUpAddPicBinding
import com.ralnenor.module_main.databinding.ItemSignUpCustomItemBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import me.drarebex.utils.ktx.onDebouncedClick

class CommunitySignUpCustomItemAdapter(private val list: List<ActivityExtfielEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onAddPicListener: ((Int) -> Unit) = {}
        /**
         * The setter is renamed so its JVM signature does not clash with the explicit
         * setOnAddPicListener function below; both paths set the same field.
         */
        @JvmName("assignOnAddPicListener") set
    var onDeletePicListener: ((Int) -> Unit) = {}
        @JvmName("assignOnDeletePicListener") set

    fun setOnAddPicListener(listener: (Int) -> Unit) {
        onAddPicListener = listener
    }

    fun setOnDeletePicListener(listener: (Int) -> Unit) {
        onDeletePicListener = listener
    }

    /**
     * The string id is compared exactly: "13" gives view type 1 (picture row), and anything else,
     * including "013", gives 0 (text row).
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].extfieldId == "13") 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            CommonVH<ItemSignUpAddPicBinding>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sign_up_add_pic, parent, false)
            )
        } else {
            CommonVH<ItemSignUpCustomItemBinding>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sign_up_custom_item, parent, false)
            )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position, and the unchecked casts below depend on it
        // matching the layout that onCreateViewHolder inflated for this holder.
        when (getItemViewType(position)) {
            1 -> {
                (holder as CommonVH<ItemSignUpAddPicBinding>).binding?.let {
                    it.tvTitle.text = list[position].extFieldName
                    // The position is captured at bind time and passed to the listener as it was
                    // then.
                    it.ivBackgroundView.onDebouncedClick { view ->
                        onAddPicListener.invoke(position)
                    }
                    it.ivBackgroundClose.onDebouncedClick {
                        onDeletePicListener.invoke(position)
                    }
                    it.ivBackgroundView.load(list[position].extfieldVal, R.drawable.icon_update_16t9)
                    // The close icon appears only when a value is stored, so an empty picture slot
                    // offers nothing to delete; both null and "" hide it.
                    if (list[position].extfieldVal.isNullOrEmpty()) {
                        it.ivBackgroundClose.gone()
                    } else {
                        it.ivBackgroundClose.visible()
                    }
                }
            }
            else -> {
                (holder as CommonVH<ItemSignUpCustomItemBinding>).binding?.let {
                    it.tvTitle.text = list[position].extFieldName
                    // Assigning a new filter array replaces any cap left from a previous bind; for
                    // example, extMaxlength 20 limits typing to 20 characters.
                    it.etContent.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(list[position].extMaxlength))
                    (it.etContent.tag as? TextWatcher)?.let { old -> it.etContent.removeTextChangedListener(old) }
                    it.etContent.tag = null
                    // This undoes the lock that the id 1 and id 3 branches set on a recycled view;
                    // making the view focusable in touch mode also makes it focusable again.
                    it.etContent.isFocusableInTouchMode = true
                    it.etContent.setText(list[position].extfieldVal ?: "")
                    // A non-numeric id goes through tryToInt and matches none of these branches,
                    // leaving only title, length cap and stored text set.
                    when (list[position].extfieldId.tryToInt()) {
                        3 -> {
                            /*联系电话*/
                            it.etContent.hint = "请输入联系电话"
                            // With a logged-in user, the stored value is replaced by the profile
                            // phone, the box is made read-only, and the shown text is copied into
                            // the entity so it is kept with the form.
                            if (isLogin()) {
                                it.etContent.setText(getUserInfo().phone ?: "")
                                it.etContent.isFocusable = false
                                list[position].extfieldVal = it.etContent.text.toString()
                            }
                        }
                        14 -> {
                            it.etContent.hint = list[position].extFieldDesc
                            // The watcher is kept in the tag and removed on the next bind, so a
                            // recycled EditText writes only into its current position.
                            it.etContent.tag = object : TextWatcher {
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
                                    // The full current text is stored on every change, overwriting
                                    // the earlier value.
                                    list[position].extfieldVal = s.toString()
                                }
                            }
                            it.etContent.addTextChangedListener(it.etContent.tag as TextWatcher)
                        }
                        1 -> {
                            /*用户昵称*/
                            it.etContent.hint = "请输入用户\u7724称"
                            // Like the phone case, a logged-in user's nickname overrides any
                            // stored value, locks the box and is written back into the entity.
                            if (isLogin()) {
                                it.etContent.setText(getUserInfo().nickName ?: "")
                                it.etContent.isFocusable = false
                                list[position].extfieldVal = it.etContent.text.toString()
                            }
                        }
                    }
                }
            }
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
