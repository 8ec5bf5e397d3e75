/*
 * Binds a file-list row: the title comes from the item's name, and a nested RecyclerView lists
 * each OAFileModel with an icon chosen from the item's validate value or the URL's extension.
 * Tapping an entry previews image files in-app and passes any other file to the callback supplied
 * by the owning adapter.
 */
package com.ralnenor.module_main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAFileModel
import me.drarebex.utils.ktx.onDebouncedClick

class OAFileProvider(var onClickListener: (OAFileModel) -> Unit) : BaseItemProvider<OADisplayStyleModel>() {
    override val itemViewType: Int
        get() = OADisplayStyleType.FILE.value
    override val layoutId: Int
        get() = R.layout.item_oa_file


    override fun convert(helper: BaseViewHolder, item: OADisplayStyleModel) {
        helper.setText(R.id.tvTitle, item.name)

        var recyclerView: RecyclerView = helper.getView(R.id.recyclerView)
        // A new inner adapter is set on every bind, built from fileList, or from an empty list
        // when fileList is null.
        recyclerView.adapter = getAdapter<OAFileModel>(R.layout.item_oa_file_item, {hoder, subItem ->
            hoder.setText(R.id.tvTitle, subItem.name.toString())
            hoder.setText(R.id.tvDes, subItem.size.toString())
            // The extension is everything from the URL's last dot, e.g. "doc/photo.JPG" gives
            // ".JPG", which is matched below in lower case; a URL with no dot leaves it empty and
            // gets the generic file icon.
            val dotIndex = subItem.url?.lastIndexOf(".") ?: -1
            var fileType = ""

            if (dotIndex != -1) {
                fileType = subItem.url?.substring(dotIndex) ?: ""
            }
            // A validate value of "image" treats every entry as an image, whatever its extension.
            if (item.validate == "image") {
                hoder.setImageResource(R.id.iv, R.drawable.oa_file_image_icon)
            } else {
                when (fileType.lowercase()) {
                    ".jpg", ".png", ".gif", ".jpeg" -> {
                        hoder.setImageResource(R.id.iv, R.drawable.oa_file_image_icon)
                    }
                    else -> {
                        hoder.setImageResource(R.id.iv, R.drawable.oa_file_file_icon)
                    }
                }
            }


            hoder. itemView. onDebouncedClick {

                if (item.validate == "image") {
                    // A null URL is passed on as an empty string.
                    previewMediaActivity(context, subItem.url?:"")
                } else {
                    when (fileType.lowercase()) {
                        ".jpg", ".png", ".gif", ".jpeg" -> {
                            previewMediaActivity(context, subItem.url?:"")
                        }
                        else ->     onClickListener(subItem)
                    }
                }

            }
        } , item.fileList?.toMutableList()?: mutableListOf<OAFileModel>())



    }
}
