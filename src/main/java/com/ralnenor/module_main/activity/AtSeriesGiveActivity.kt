/*
 * Edits or creates an assignment reply, made of a chosen assignee, up to 5000 characters of
 * emoji-free text, a visibility switch and up to nine images, and submits it through the view
 * model. The chosen assignee and any pre-existing images pass through the companion fields.
 * onResume and initView read them, and onDestroy clears them. The image grid's list keeps an empty
 * string as a trailing "add" tile, and every insert and removal keeps that tile last, or drops it
 * once nine images are held. Submitting runs giveTo, then uploadPics, then the view model's
 * giveTo; on success it sets AtDetailActivity.needRefreshOnResume and finishes.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.logInfo
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_community.view.more_text.interfaces.utils.PublicMethod
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAtSeriesGiveBinding
import com.ralnenor.module_main.interf.AliUploadCallBack
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.AtManagePersonItem
import com.ralnenor.module_main.model.AtManageReply
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.AtSeriesManagerVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * @描述 编辑交办
 * */
class AtSeriesGiveActivity : BaseActivity<AtSeriesManagerVM, ActivityAtSeriesGiveBinding>() {

    /**
     * Set only in edit mode, from the "messageId" extra with a default of 0. In create mode it
     * stays null, so the reply carries id = null and delete would pass 0.
     */
    private var messageId: Int? = null

    val REQUESTCODE_ADDIMG = 19
    /**
     * The adapter list never grows past this size: either eight images plus the add tile, or nine
     * images with no tile.
     */
    val maxUploadImg = 9
    /**
     * Sent as the first AtManageReply argument; becomes an empty string when the extra is missing.
     */
    private val id: String by lazy {
        intent.getStringExtra("id") ?: ""      //消息id
    }
    private val isEditMode: Boolean by lazy {
        intent.getBooleanExtra("isEditMode", false)
    }

    /**
     * These live beyond any single instance, so stale values would leak into the next screen
     * unless onDestroy resets them.
     */
    companion object {
        var selectItem: AtManagePersonItem? = null
        var selectImageList: ArrayList<String>? = null
    }

    /**
     * An empty entry draws the add tile with the close icon hidden; any other entry loads as an
     * image with 4dp corners. The list starts as [""], only the add tile.
     */
    private val mImgAdapter: Adapter<String> by lazy {
        getAdapter<String>(R.layout.item_img_select_simple, { helper: BaseViewHolder, item: String ->
            if (item.isEmpty()) {
                helper.getView<ImageView>(R.id.ivImg)
                    .load(R.drawable.ic_add_img)
                helper.setGone(R.id.ivClose, true)
            } else {
                helper.getView<ImageView>(R.id.ivImg)
                    .load(item, radius = 4.dp)
                helper.setGone(R.id.ivClose, false)
            }
        }, arrayListOf(""))
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_series_give)
    }

    override fun initView() {
        super.initView()
        mBinding.llGiveTo.onDebouncedClick {
            startActivity(Intent(this, AtSeriesGiveToListActivity::class.java))
        }

        mBinding.etGive.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against the limit, e.g. "12/5000".
                mBinding.tvWordCnt.text =
                    "${mBinding.etGive.text.toString().length}/5000"
            }
        })
        // Filters run in array order, so the length check only sees text that the emoji filter let
        // through.
        mBinding.etGive.filters = arrayOf(emojiInputFilter, lengthInputFilter)
        mBinding.btGive.onDebouncedClick {
            if (selectItem == null) {
                toastShort("请选择交办人")
                return@onDebouncedClick
            }
            // The dialog names the assignee's nickname; giveTo runs only after the user confirms.
            showConfirmDialog(this, "确认后，将交办给${selectItem?.nickname}", {
                giveTo()
            })
        }

        mBinding.btDelete.onDebouncedClick {
            deleteMessage()
        }

        mImgAdapter.addChildClickViewIds(R.id.ivClose)
        // Tapping the add tile opens the picker for the remaining slots: with three images,
        // getImageCnt is 3, so up to 6 can be picked. Tapping an image previews every non-empty
        // entry. The tapped position lines up with the preview list because the add tile is always
        // last.
        mImgAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (mImgAdapter.data[position].isEmpty()) {
                // permission group codes
                checkPermissionsWithDenied(this, {
                    goSelectPics(REQUESTCODE_ADDIMG, PictureMimeType.ofImage(), maxUploadImg - getImageCnt())
                }, 65288, 65281)
            } else {
                val list = ArrayList<LocalMedia>()
                for (s in mImgAdapter.data) {
                    if (s.isNotEmpty()) {
                        val media = LocalMedia()
                        media.path = s
                        if (s.contains(".gif"))
                            media.mimeType = PictureMimeType.ofGIF()
                        list.add(media)
                    }
                }
                val intent = Intent(this, PicPreviewActivity::class.java)
                intent.putParcelableArrayListExtra("previewSelectList", list)
                intent.putExtra("position", position)
                startActivity(intent)
            }
        }

        mImgAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivClose -> {
                    mImgAdapter.removeAt(position)
                    // Removing one of nine images leaves eight with no add tile, so the tile is
                    // appended again.
                    if (mImgAdapter.data.size == maxUploadImg - 1 && mImgAdapter.data[mImgAdapter.data.size - 1].isNotEmpty())
                        mImgAdapter.addData("")
                }
            }
        }
        mBinding.rvGiveImg.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvGiveImg.adapter = mImgAdapter
        mBinding.rvGiveImg.addItemDecoration(GridSpacingItemDecoration(3, 8.dp, false))


        // Edit mode prefills from the intent extras. selectImageList is consumed and then nulled
        // so it is not applied again.
        if (isEditMode) {
            messageId = intent.getIntExtra("messageId", 0)
            mBinding.switchShow.isChecked = intent.getBooleanExtra("showAssignRemark", false)
            mBinding.etGive.setText(intent.getStringExtra("context"))
            selectImageList?.forEach {
                showImgAdapterWithMax(it)
            }
            selectImageList = null
        } else {
            // In create mode the button only clears the form; see deleteMessage.
            mBinding.btDelete.text = "清除"
        }
    }

    /**
     * The loading indicator is hidden only in the view model callback or in the upload failure
     * path. The reply uses type 3, and its imageUrls stay null when there are no images.
     */
    fun giveTo() {
        showLoading()
        uploadPics{ list ->
            val reply = AtManageReply(id,selectItem?.userId?:"",userInfo.u_id,mBinding.etGive.text.toString(),mBinding.switchShow.isChecked, 3, id = messageId)
            reply.imageUrls = list
            mViewModel.giveTo(reply){
                hideLoading()
                if (it){
                    AtDetailActivity.needRefreshOnResume = true
                    finish()
                }
            }
        }
    }

    /**
     * In create mode this resets the form locally. Size > 1 means at least one image is present,
     * so the list is emptied and the add tile re-added. In edit mode it asks the view model to
     * delete messageId instead.
     */
    private fun deleteMessage() {
        if (!isEditMode) {
            showConfirmDialog(this, "确定删除全部已填写内容吗?", {
                selectItem = null
                mBinding.tvGiveTo.text = ""
                mBinding.etGive.setText("")
                val size = mImgAdapter.data.size
                if (size > 1) {
                    mImgAdapter.data.clear()
                    mImgAdapter.notifyItemRangeRemoved(0, size)
                    mImgAdapter.addData("")
                }
            })
        } else {
            showConfirmDialog(this, "确认后，交办信息将被删除", {
                mViewModel.delete(messageId?:0){
                    if (it){
                        // 刷新
                        AtDetailActivity.needRefreshOnResume = true
                        finish()
                    }
                }
            })
        }
    }

    /**
     * Every non-empty entry is uploaded, in adapter order. onProgress records which file is in
     * flight, and onNext writes the returned URL into that same adapter slot unless the slot
     * already starts with "http". This works because the image order matches the upload list
     * order, with the add tile last. On completion the list is re-read, so the callback gets the
     * URLs. On failure it only toasts and hides loading, and the callback never runs. All three
     * handlers post to the UI thread, so uploadIndex is touched only there.
     */
    private fun uploadPics(callback: (list: List<String>?) -> Unit) {
        val uploadImageList = getUploadImageList()
        var uploadIndex = 0
        if (uploadImageList.size > 0){
            uploadFileListSync(this, uploadImageList, object : AliUploadCallBack {
                override fun onNext(complete: Boolean, url: String, coverUrl: String?, videoId: String?) {
                    logInfo("---upload, url=$url, videoId=$videoId")
                    runOnUiThread {
                        if (!mImgAdapter.data[uploadIndex].startsWith("http")) {
                            mImgAdapter.data[uploadIndex] = url
                            mImgAdapter.notifyItemChanged(uploadIndex)
                        }
                        if (complete) {
                            callback.invoke(getUploadImageList())
                        }
                    }
                }

                override fun onFail(msg: String) {
                    runOnUiThread {
                        toastShort(msg)
                        hideLoading()
                    }
                }

                override fun onProgress(index: Int, percentCurrent: Long) {
                    runOnUiThread {
                        uploadIndex = index
                    }
                }
            })
        }else{
            callback.invoke(null)
        }
    }

    /**
     * Counts images only when the last entry is the add tile: ["a","b",""] gives 2. When the last
     * entry is an image, it returns 0.
     */
    fun getImageCnt(): Int {
        return if (mImgAdapter.data.size > 0) {
            if (mImgAdapter.data[mImgAdapter.data.size - 1].isEmpty())
                mImgAdapter.data.size - 1 // 最后一个是添加按钮
            else
                0
        } else 0
    }

    /**
     * Entries after upload may be local paths or URLs; only the empty add tile is left out.
     */
    private fun getUploadImageList(): ArrayList<String> {
        val list = ArrayList<String>()
        for (s in mImgAdapter.data)
            if (s.isNotEmpty()) {
                list.add(s)
            }
        return list
    }

    /**
     * Picks up an assignee chosen on another screen; when none is set, the label keeps its text.
     */
    override fun onResume() {
        super.onResume()
        selectItem?.let {
            mBinding.tvGiveTo.text = it.nickname
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        selectItem = null
        selectImageList = null
    }

    /**
     * Only an OK result carrying data for the image request is handled; each picked path goes
     * through showImgAdapterWithMax.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null)
            return
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == REQUESTCODE_ADDIMG) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            getStringPaths(selectList).forEach {
                showImgAdapterWithMax(it)
            }
        }
    }

    /**
     * With eight images plus the tile (size 9), the tile is swapped for the new image, leaving
     * nine and no tile. Otherwise the image goes in before the last entry, e.g. ["a",""] becomes
     * ["a","url",""]. With nine images already, the path is dropped.
     */
    private fun showImgAdapterWithMax(url : String) {
        if (mImgAdapter.data.size == maxUploadImg) {
            if (mImgAdapter.data[maxUploadImg - 1].isEmpty()) {
                mImgAdapter.removeAt(maxUploadImg - 1)
                mImgAdapter.addData(url)
            }
        } else {
            mImgAdapter.addData(mImgAdapter.data.size - 1, url)
        }
    }

    //屏蔽表情符号等特殊字符 过滤器
    private val emojiInputFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
        if (PublicMethod.containsEmoji(source.toString())) {
            // Any emoji in the inserted text rejects the whole insertion, not just the emoji.
            // Returning null keeps the input unchanged.
            toastShort("暂不支持表情等特殊字符哦~")
            ""
        } else {
            null
        }
    }

    private val lengthInputFilter = object : InputFilter {
        private val mMax = 5000 //输入框的字数限制

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Room left after the replaced range is removed. For example, with 4998 characters and
            // nothing selected, pasting 5 characters gives keep = 2, so only the first 2 are kept.
            val keep = mMax - (dest.length - (dend - dstart))
            return if (keep <= 0) {
                toastShortCenter("最多可输入${mMax}字")
                ""
            } else if (keep >= end - start) {
                null
            } else {
                // If the cut would fall between a high surrogate and its pair, step back one char.
                // If that leaves nothing to insert, reject the input with the limit toast.
                var preEnd = start + keep;
                if (Character.isHighSurrogate(source!![preEnd - 1])) {
                    if (--preEnd == start) {
                        toastShortCenter("最多可输入${mMax}字")
                        return ""
                    }
                }
                source.subSequence(start, preEnd);
            }
        }
    }
}
