/*
 * A form screen for writing a new reply to a message or editing an existing one, then sending it
 * through AtSeriesManagerVM. It collects a status index, a reply time, a replier name, text and up
 * to nine images. Images live in the adapter's string list, where local paths and remote URLs sit
 * side by side with one trailing empty placeholder that opens the picker. On submit, validation
 * runs first, then local images are uploaded and swapped for their returned URLs, and only then is
 * the reply sent. After a successful save or delete it flags AtDetailActivity to refresh and
 * closes. Edit mode is chosen by setting the companion replyEdit before launch.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.logInfo
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_community.view.more_text.interfaces.utils.PublicMethod
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAtSeriesReplyBinding
import com.ralnenor.module_main.interf.AliUploadCallBack
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.AtManageReply
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.showSelectStringDialog
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.AtSeriesManagerVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import me.drarebex.utils.ktx.onDebouncedClick
import java.util.ArrayList
import java.util.Calendar

class AtSeriesReplyActivity : BaseActivity<AtSeriesManagerVM, ActivityAtSeriesReplyBinding>() {
    companion object {
        /**
         * Hands the record to edit into the next launch; initView reads it once and sets it back
         * to null, so a later launch opens in create mode unless it is set again.
         */
        var replyEdit: AtMessageReplyModel? = null
    }

    /**
     * Non-null only in edit mode; deleteMessage, replyPreCheck and replyTo switch their wording
     * and behaviour on it, and its id is sent as the record to update.
     */
    var mEditBean : AtMessageReplyModel? = null
    private val REQUESTCODE_ADDIMG = 19

    private val id by lazy {
        intent.getStringExtra("id") ?: ""
    }
    private val maxUploadImg = 9
    private val replyStatus by lazy {
        intent.getIntExtra("replyStatus", 0)
    }
    private val listStatus = arrayListOf("待回复", "跟进中", "已回复")
    /**
     * Index into listStatus that is also sent as the reply status; -1 means nothing is chosen yet,
     * and replyPreCheck rejects it.
     */
    private var listSelectIndex = -1

    /**
     * Each item is either an image path or URL, or the empty "add" placeholder. The placeholder is
     * kept at most once and only at the end, so the non-empty entries hold positions 0..n-1 in the
     * same order as getUploadImageList.
     */
    private val mImgAdapter by lazy {
        getAdapter(R.layout.item_img_select_simple, { helper, item ->
            if (item.isEmpty()) {
                helper.getView<ImageView>(R.id.ivImg).load(R.drawable.ic_add_img)
                helper.setGone(R.id.ivClose, true)
            } else {
                helper.getView<ImageView>(R.id.ivImg).load(item, cornerSize = 4.dp)
                helper.setGone(R.id.ivClose, false)
            }
        }, arrayListOf("")
        )
    }
    private var selectYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from zero, so one is added to get the month shown in the time text.
     */
    private var selectMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
    private var selectDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    private var selectHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    private var selectMin = Calendar.getInstance().get(Calendar.MINUTE)
    private var selectSec = Calendar.getInstance().get(Calendar.SECOND)

    /**
     * Rejects the whole inserted chunk by returning an empty string when it contains an emoji;
     * returning null accepts the input unchanged.
     */
    private val emojiInputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            if (PublicMethod.containsEmoji(source.toString())) {
                toastShort("暂不支持表情等特殊字符哦~")
                return ""
            }
            return null
        }
    }
    private val lengthInputFilter = object : InputFilter {
        private val mMax = 5000
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // keep is how many characters still fit after the replaced range is removed. For
            // example, with 4998 characters and a 5-character paste and no selection, keep = 5000
            // - 4998 = 2, so only the first two pasted characters are accepted.
            val keep = mMax - (dest.length - (dend - dstart))
            return if (keep <= 0) {
                toastShortCenter("最多可输入5000字")
                ""
            } else if (keep >= end - start) {
                null
            } else {
                var end = keep + start
                // Stepping back over a high surrogate keeps the truncation from splitting an emoji
                // or other surrogate pair; if that leaves nothing, the input is rejected.
                if (Character.isHighSurrogate(source!![end - 1])) {
                    --end
                    if (end == start) {
                        toastShortCenter("最多可输入5000字")
                        return ""
                    }
                }
                source.subSequence(start, end)
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_at_series_reply
        )
    }

    override fun initView() {
        super.initView()
        mBinding.llReplyStatus.onDebouncedClick {
            showSelectStringDialog(this, listStatus, listSelectIndex, { selectIndex ->
                listSelectIndex = selectIndex
                mBinding.tvReplyStatus.text = listStatus.tryGet(listSelectIndex)
            })
        }
        mBinding.llReplyTime.onDebouncedClick {
            selectTime()
        }
        mBinding.etGive.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the field's UTF-16 length, which is the same unit the length
                // filter limits.
                mBinding.tvWordCnt.text = "${mBinding.etGive.text.toString().length}/5000字"
            }
        })
        mBinding.etGive.filters = arrayOf(emojiInputFilter, lengthInputFilter)

        mBinding.btReply.onDebouncedClick {
            replyPreCheck()
        }
        mBinding.btDelete.onDebouncedClick {
            deleteMessage()
        }
        mImgAdapter.addChildClickViewIds(R.id.ivClose)
        // Tapping the placeholder asks for permissions and opens the picker, limited to the slots
        // still free. Tapping an image opens a preview of all non-empty entries. Because the
        // placeholder is last, position i is also the image's index in that preview list.
        mImgAdapter.setOnItemClickListener { _, _, i ->
            if (mImgAdapter.data[i].isEmpty()) {
                checkPermissionsWithDenied({
                    goSelectPics(REQUESTCODE_ADDIMG, PictureMimeType.ofImage(), maxUploadImg - getImageCnt())
                }, 65288, 65281)
            } else {
                val list = ArrayList<LocalMedia>()
                for (s in mImgAdapter.data) {
                    if (s.isNotEmpty()) {
                        val localMedia = LocalMedia()
                        localMedia.path = s
                        if (s.contains(".gif")) {
                            localMedia.mimeType = PictureMimeType.ofGIF()
                        }
                        list.add(localMedia)
                    }
                }
                val intent = Intent(this, PicPreviewActivity::class.java)
                intent.putParcelableArrayListExtra("previewSelectList", list)
                intent.putExtra("position", i)
                startActivity(intent)
            }
        }
        mImgAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.ivClose) {
                // Removing from a full grid of nine images with no placeholder leaves eight, so
                // the placeholder is added back at the end to allow adding again.
                mImgAdapter.removeAt(i)
                if (mImgAdapter.data.size == maxUploadImg - 1) {
                    if (mImgAdapter.data[mImgAdapter.data.size - 1].isNotEmpty()) {
                        mImgAdapter.addData("")
                    }
                }
            }
        }
        mBinding.rvGiveImg.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvGiveImg.adapter = mImgAdapter
        mBinding.rvGiveImg.addItemDecoration(GridSpacingItemDecoration(3, 8.dp, false))
        val editBean = replyEdit
        if (editBean != null) {
            mEditBean = editBean
            replyEdit = null
            mBinding.tvTitle.text = "编辑留言"
            // An edit record with no status falls back to index 0. Attachments go through
            // showImgAdapterWithMax so they keep the placeholder order and the nine-image limit.
            listSelectIndex = editBean.replyStatus ?: 0
            mBinding.tvReplyStatus.text = listStatus.tryGet( listSelectIndex )
            mBinding.tvReplyTime.text = editBean.replyTime
            mBinding.tvReplyName.text = editBean.replyNickname
            mBinding.etGive.setText(editBean.context)
            editBean.contentAnnexList?.forEach { item ->
                item.url?.let { url ->
                    if (url.isNotEmpty()) {
                        showImgAdapterWithMax(url)
                    }
                }
            }
        } else {
            mBinding.btDelete.text = "清除"

            // New replies start with the current date and time, seconds included, until the user
            // picks a time.
            mBinding.tvReplyTime.text = "%d-%02d-%02d %02d:%02d:%02d".format(
                selectYear, selectMonth, selectDay,
                selectHour, selectMin, selectSec
            )
        }
    }

    private fun deleteMessage() {
        // In create mode this only resets the form; the reply time text is kept. The image list is
        // rebuilt only when it holds more than the placeholder alone.
        if (mEditBean == null) {
            showConfirmDialog(this, "确定删除全部已填写内容吗?", {
                listSelectIndex = -1
                mBinding.tvReplyStatus.text = ""
                mBinding.tvReplyName.text = ""
                mBinding.etGive.setText("")
                val size = mImgAdapter.data.size
                if (size > 1) {
                    mImgAdapter.data.clear()
                    mImgAdapter.notifyItemRangeRemoved(0, size)
                    mImgAdapter.addData("")
                }
            })
        } else {
            showConfirmDialog(this, "确认后，回复信息将被删除", {
                // An edit record without an id sends 0.
                mViewModel.delete(mEditBean?.id ?: 0) { success ->
                    if (success) {
                        AtDetailActivity.needRefreshOnResume = true
                        finish()
                    }
                }
            })
        }
    }

    /**
     * Checks run in order: status, then replier name, then content, and the first missing one
     * shows a toast. Nothing is sent until the confirm dialog is accepted.
     */
    private fun replyPreCheck() {
        if (listSelectIndex < 0) {
            toastShort("请选择回复状态")
            return
        }
        val giveName = mBinding.tvReplyName.text.toString()
        if (giveName.isEmpty()) {
            toastShort("请输入回复人")
            return
        }
        val give = mBinding.etGive.text.toString()
        if (give.isEmpty()) {
            toastShort("请输入回复内容")
            return
        }
        showConfirmDialog(
            this, if (mEditBean == null) "确认后，回复信息将发送" else "确认后，信息将会更新", {
                replyTo(giveName, give)
            })
    }

    private fun selectTime() {
        // The date picker always opens on today, not on the last choice. Picking a date chains
        // into the hour picker, and the shown time text changes only after the hour is picked.
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            selectYear = year
            selectMonth = month + 1
            selectDay = dayOfMonth
            selectTimeOfHour()
        },
            // 传入年份
            Calendar.getInstance().get(Calendar.YEAR),
            // 传入月份
            Calendar.getInstance().get(Calendar.MONTH),
            // 传入天数
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun selectTimeOfHour() {
        TimePickerDialog(this, { _, hour, minute ->
            logInfo("-----timeSelectHour = $hour, $minute")
            selectHour = hour
            selectMin = minute
            // Seconds are always written as 0 once the user chooses a time by hand.
            mBinding.tvReplyTime.text = "%d-%02d-%02d %02d:%02d:%02d".format(
                selectYear, selectMonth, selectDay,
                selectHour, selectMin, 0
            )
            
        }, // 传入当前时分作为默认值
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            Calendar.getInstance().get(Calendar.MINUTE), false
        ).show()
    }

    /**
     * The loading indicator stays up through the image upload and the save call. It is hidden by
     * the save callback, or by onFail if an upload fails.
     */
    private fun replyTo(replyName: String, content: String) {
        showLoading()
        uploadPics { list ->
            val reply = AtManageReply(
                id,
                null, userInfo.u_id, content, null, listSelectIndex, null, mBinding.tvReplyTime.text.toString(), replyName,
                mEditBean?.id
            )
            // list is null when there were no images to upload.
            reply.imageUrls = list
            mViewModel.giveTo(reply) { success ->
                hideLoading()
                if (success) {
                    toastShort(if (mEditBean == null) "回复留言成功" else "编辑留言成功")
                    AtDetailActivity.needRefreshOnResume = true
                    finish()
                }
            }
        }
    }

    /**
     * If onFail fires, callback is never invoked, so the reply is not sent.
     */
    private fun uploadPics(callback: (List<String>?) -> Unit) {
        val list = getUploadImageList()
        if (list.size > 0) {
            var uploadIndex = 0
            // onProgress records which file is uploading. onNext writes the returned URL into the
            // adapter slot at that index, which lines up with the upload list because the
            // non-empty entries come first. Entries that already start with http are left as they
            // are.
            uploadFileListSync(this, list, object : AliUploadCallBack {
                override fun onProgress(index: Int, percentCurrent: Long) {
                    runOnUiThread {
                        uploadIndex = index
                    }
                }

                override fun onFail(msg: String) {
                    runOnUiThread {
                        toastShort(msg)
                        hideLoading()
                    }
                }

                override fun onNext(
                    complete: Boolean,
                    url: String,
                    coverUrl: String?,
                    videoId: String?,
                ) {
                    logInfo("---upload, url=$url, videoId=$videoId")
                    runOnUiThread {
                        if (!mImgAdapter.data[uploadIndex].startsWith("http")) {
                            mImgAdapter.data[uploadIndex] = url
                            mImgAdapter.notifyItemChanged(uploadIndex)
                        }
                        if (complete) {
                            // The list is read again here so it contains the URLs written in by
                            // the earlier onNext calls.
                            callback(getUploadImageList())
                        }
                    }
                }
            })
        } else {
            callback(null)
        }
    }

    /**
     * Counts chosen images by leaving out the trailing placeholder; for example, ["a","b",""]
     * gives 2.
     */
    private fun getImageCnt(): Int {
        val size = mImgAdapter.data.size
        if (size > 0) {
            if (mImgAdapter.data[mImgAdapter.data.size - 1].isEmpty()) {
                return size - 1
            } else {
                mImgAdapter.data.size
            }
        }
        return 0
    }

    private fun getUploadImageList(): ArrayList<String> {
        val list = ArrayList<String>()
        mImgAdapter.data.forEach {
            if (it.isNotEmpty()) {
                list.add(it)
            }
        }
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing result leaves the grid unchanged.
        if (data == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUESTCODE_ADDIMG -> {
                data.let {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Each picked path goes through showImgAdapterWithMax, so any picks beyond
                    // nine images are dropped.
                    getStringPaths(selectList).forEach { url ->
                        showImgAdapterWithMax(url)
                    }
                }
            }
        }
    }

    /**
     * At nine entries with an empty last slot, the placeholder is replaced by the URL, which fills
     * all nine slots. At nine full entries, the URL is dropped. Otherwise the URL is inserted just
     * before the placeholder; for example, ["a","b",""] becomes ["a","b","c",""].
     */
    private fun showImgAdapterWithMax(url: String) {
        if (mImgAdapter.data.size == maxUploadImg) {
            if (mImgAdapter.data[maxUploadImg - 1].isEmpty()) {
                mImgAdapter.removeAt(maxUploadImg - 1)
                mImgAdapter.addData(url)
            }
        } else {
            mImgAdapter.addData(mImgAdapter.data.size - 1, url)
        }
    }
}
