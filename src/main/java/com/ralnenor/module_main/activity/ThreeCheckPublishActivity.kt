/*
 * Edits an article's title and rich HTML body, auto-saves drafts, and then hands the article on to
 * the next publishing screen. A single ThreeCheckNewsModel, articleBean, is shared by the title
 * field, the RichEditor and the media popup. goNextOrPreview copies the title and the editor
 * content into it and then asks the editor for its topic ids. onGetTopicSize either saves a draft
 * or checks the topics and forwards the bean. Picked or edited media is uploaded through
 * uploadFileListSync, and the returned URLs are inserted into, or swapped inside, the editor HTML.
 * resMap links local edit copies to their uploaded URLs, so an uploaded image can be edited again.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.view.SimpleGrid
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPublishNewBinding
import com.ralnenor.module_main.databinding.NewappPopPictureBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.js.ThreeCheckEditInterface
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.vm.ThreeCheckPublishViewModel
import com.ralnenor.module_main.widget.dialog_content.DialogLinkContent
import com.ralnenor.module_main.widget.editor.FileResultData
import com.ralnenor.module_main.widget.editor.RichEditor
import com.ralnenor.module_main.widget.editor.RichUtils
import com.ralnenor.module_main.widget.editor.popup.CommonPopupWindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import me.minetsh.imaging.IMGEditActivity
import me.drarebex.uix.common.anno.BottomButtonPosition
import me.drarebex.uix.common.bean.TextStyleBean
import me.drarebex.uix.common.utils.UView
import me.drarebex.uix.widget.dialog.BeautyDialog
import me.drarebex.uix.widget.dialog.footer.SimpleFooter
import me.drarebex.uix.widget.dialog.title.SimpleTitle
import me.drarebex.uix.widget.image.CircleImageView
import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.colorOf
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * 文章发布步骤一
 *
 * 编辑
 */
@ActivityConfiguration(useEventBus = true)
class ThreeCheckPublishActivity :
    BaseActivity<ThreeCheckPublishViewModel, ActivityPublishNewBinding>() {

    /**
     * Holds the hyperlink dialog built in showEditDialog; each call replaces it with a new dialog.
     */
    private var beautiDialog: BeautyDialog? = null
    /**
     * Character count reported through countTextSize; onGetTopicSize copies it into
     * articleBean.length before opening the next screen.
     */
    private var contentNum = 0 //输入内容文字数量
    /**
     * Assigned in initView before the popup or editor are set up; every later step reads and
     * writes this same instance.
     */
    lateinit var articleBean: ThreeCheckNewsModel
    var popupWindow: CommonPopupWindow? = null
    /**
     * The image or video that the popup actions work on; a null cover_url makes deleteCurrentFile
     * treat it as an image, otherwise as a video. deleteCurrentFile resets it and
     * replaceCurrentFile swaps in the newly uploaded file.
     */
    var currentFile = FileResultData()//记录当前编辑的文件
    /**
     * Keys are local file paths and values are uploaded URLs; the edit action searches the values
     * to find the local file behind a remote image.
     */
    var resMap = mutableMapOf<String, String>()//记录远程资源路径与本地资源路径映射
    /**
     * Set just before the image editor is launched and read back when the REQUEST_EDIT result
     * arrives.
     */
    private var editSavePath = ""//正在编辑的图片的保存路径
    /**
     * The request codes below are what onActivityResult branches on; REQUESTCODE_ADDHOTTOPIC is
     * used by openSearchTalk.
     */
    private val REQUEST_IMG = 3
    private val REQUEST_VIDEO = 4
    val REQUEST_EDIT = 5
    private val REQUESTCODE_ADDHOTTOPIC = 9
    /**
     * Read once, on first use; when true, onGetTopicSize sends the bean to
     * AuditPublishArticleActivity instead of ThreeCheckPublishNextActivity.
     */
    private val isFromPublish by lazy {
        intent.getBooleanExtra("isFromPublish", false)
    }
    /**
     * Seeded from articleBean.topics when the body is built from topics; goNextOrPreview refuses
     * to continue while it holds more than five entries, and onGetTopicSize empties it on every
     * call.
     */
    private var tagsList = ArrayList<HotTopicModel>()
    /**
     * showSaveText joins this with saveText, so a count of 12 with the saved state shows
     * "12字/草稿已保存".
     */
    private var contentNumText = ""
    private var saveText = "草稿将自动保存"
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity;
     * message what == 1 is the debounced autosave posted by onTitleSaveContent.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                //自动保存草稿
                goNextOrPreview(isAutoDraft = true)
            }
        }
    }

    /**
     * Loads the bean, builds the popup and the editor, then fills in the title and body. The title
     * text is set before the TextWatcher is attached, so restoring a saved title does not schedule
     * an autosave.
     */
    override fun initView() {
        super.initView()
        // If the extra is missing, an empty model is used, so the screen also works for a
        // brand-new article.
        articleBean = intent.getSerializableExtra("artBean") as ThreeCheckNewsModel?
            ?: ThreeCheckNewsModel()
        initPop()
        initEditor()

        //固定文章类型
        articleBean.nmType = 1
        // nmType is forced to 1 here; onGetTopicSize may change it to 9 when the isForeignLink
        // extra is set.
        if (articleBean.nmTitle != null) {
            mBinding.editName.setText(articleBean.nmTitle)
        }
        mBinding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every keystroke restarts the one-second autosave timer, so a draft is saved only
                // once typing pauses.
                onTitleSaveContent()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        try {
            if (!articleBean.nmContent.isNullOrEmpty()) {
                // Saved content takes priority over topics. Its setHtml is queued with post, so it
                // runs after initView returns.
                mBinding.richEditor.post {
                    mBinding.richEditor.setHtml(articleBean.nmContent)
                    mBinding.richEditor.editCount
                }

            } else if (!articleBean.topics.isNullOrEmpty()) {
                // Each topic becomes a non-editable span padded with &nbsp;; for example, topic id
                // 7 produces id='7' and onclick=clickTopic(7), followed by its title.
                val sb = StringBuilder()
                articleBean.topics?.forEach {
                    sb.append("&nbsp;<span class='topicid' contenteditable='false' id='${it.id}'  style=\"color:rgba(22, 135, 217, 1);\" onclick=clickTopic(${it.id})>${it.topicTitle}</span>&nbsp;")
                }
                // The preset topics are also recorded in tagsList, so the five-topic limit in
                // goNextOrPreview counts them.
                articleBean.topics?.let { tagsList.addAll(it) }

                mBinding.richEditor.setHtml(sb.toString())
                mBinding.richEditor.editCount
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置长度限制
        mBinding.editName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        // The hint matches the 200-character LengthFilter set just above; the two-character
        // minimum is checked only in goNextOrPreview.
        mBinding.editName.hint = "请输入标题 (2-200个字)"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_publish_new)
    }

    /**
     * Builds the media popup once; each action reads currentFile at click time, so the popup
     * always acts on whichever file was set last.
     */
    private fun initPop() {
        val popBinding =
            DataBindingUtil.inflate<NewappPopPictureBinding>(
                layoutInflater,
                R.layout.newapp_pop_picture, null, false
            )
        // popupWindow is assigned at the end of initPop, before any of these click handlers can
        // run.
        popBinding.linearCancle.setOnClickListener { popupWindow!!.dismiss() }
        //封面
        popBinding.linearCover.setOnClickListener {
            popupWindow!!.dismiss()
            // An empty cover list gets the URL appended, a single cover is replaced, and a longer
            // list has its first entry replaced: [a,b,c] becomes [url,b,c]. A null list is left
            // untouched.
            articleBean.nmCoverUrls?.let {
                when (it.size) {
                    0 -> articleBean.nmCoverUrls?.add(currentFile.url!!)
                    1 -> {
                        it.clear()
                        articleBean.nmCoverUrls?.add(currentFile.url!!)
                    }
                    else -> {
                        it.removeAt(0)
                        articleBean.nmCoverUrls?.add(0, currentFile.url!!)
                    }
                }
            }
        }
        //编辑
        popBinding.linearEditor.setOnClickListener {
            // The editor is launched only from the callback that checkPermissionsWithDenied is
            // given.
            checkPermissionsWithDenied(
                this,
                {
                    val editIntent =
                        Intent(
                            this@ThreeCheckPublishActivity,
                            IMGEditActivity::class.java
                        )
                    // The timestamp in the file name gives each edit session its own output file
                    // under filesDir.
                    val editPath =
                        filesDir.toString() + "/" + AppUtils.getCurrentTime() + "_edit_article.jpg"
                    // A remote URL can be edited only when resMap holds a local file for it, found
                    // by reverse lookup; otherwise the user sees a toast and nothing is launched.
                    if (currentFile.url!!.startsWith("http")) {
                        if (resMap.containsValue(currentFile.url)) {
                            var key: String? = null
                            for (s in resMap.keys) {
                                if (currentFile.url == resMap[s]) {
                                    key = s
                                    break
                                }
                            }
                            // The editor receives the local source file, not the remote URL.
                            editIntent.putExtra("IMAGE_URI", Uri.fromFile(File(key)))
                            editIntent.putExtra("IMAGE_SAVE_PATH", editPath)
                        } else {
                            toast("该图不可编辑")
                            return@checkPermissionsWithDenied
                        }
                    } else {
                        editIntent.putExtra("IMAGE_URI", Uri.fromFile(File(currentFile.url)))
                        editIntent.putExtra("IMAGE_SAVE_PATH", editPath)
                    }
                    // Remembered so that the REQUEST_EDIT result knows which file to upload.
                    editSavePath = editPath
                    startActivityForResult(editIntent, REQUEST_EDIT)
                    popupWindow!!.dismiss()
                },
                65281
            )
        }
        //删除资源
        popBinding.linearDeletePic.setOnClickListener {
            deleteCurrentFile()
            popupWindow!!.dismiss()
        }
        //创建弹窗
        popupWindow = CommonPopupWindow.Builder(this)
            .setView(popBinding.root)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.pop_animation)
            .create()
        // Any dismissal, including a tap outside, turns editor input back on.
        popupWindow?.setOnDismissListener { mBinding.richEditor.setInputEnabled(true) }
    }

    /**
     * Removes the media by rebuilding its exact tag and string-replacing it out of the editor
     * HTML; if the markup differs by even one character, the HTML is left unchanged.
     */
    private fun deleteCurrentFile() {
        val prefix: String = if (currentFile.cover_url == null) {
            "<img src=\"" + currentFile.url + "\" alt=\"图片描述\" width=\"100%\">"
                .also { Log.d("PublishEdit", "移出图片$it") }
        } else {
            "<video src=\"" + currentFile.url + "\" poster=\"" + currentFile.cover_url + "\" width=\"100%\" controls controlsList=\"nodownload\"></video>".also { Log.d("PublishEdit", "移出视频$it") }
        }
        Log.d("PublishEdit", "删除前" + mBinding.richEditor.html)
        var html = mBinding.richEditor.html
        // Entities are unescaped across the whole document before matching, so "a?x=1&amp;y=2" can
        // match a raw url "a?x=1&y=2"; the unescaped HTML is what gets written back.
        html = html.replace("&amp;", "&")
        html = html.replace(prefix, "")
        // Cleared before writing, so the popup can no longer act on the removed file.
        currentFile = FileResultData()
        mBinding.richEditor.html = html
        Log.d("PublishEdit", "删除后" + mBinding.richEditor.html)
        // If only empty markup is left, as judged by RichUtils.isEmpty, the editor is reset to a
        // truly empty string.
        if (RichUtils.isEmpty(mBinding.richEditor.html)) {
            mBinding.richEditor.html = ""
        }
    }

    /**
     * 更换已有文件
     */
    private fun replaceCurrentFile(newFile: FileResultData) {
        Log.d("PublishEdit", "准备替换" + mBinding.richEditor.html)
        // Nothing changes when the new file has no URL. The cover URL is swapped only when the new
        // file carries one.
        if (newFile.url != null) {
            var html = mBinding.richEditor.html
            // Every occurrence of the old URL in the HTML is replaced, not only the first one.
            html = html.replace(currentFile.url!!, newFile.url!!)
            if (newFile.cover_url != null) {
                html = html.replace(currentFile.cover_url!!, newFile.cover_url!!)
            }
            mBinding.richEditor.html = html
            currentFile = newFile
            // After a 500 ms delay, the editor is scrolled to the bottom and focused, once the new
            // HTML has had time to load.
            mBinding.richEditor.postDelayed({
                if (mBinding.richEditor != null) {
                    mBinding.richEditor.scrollToBottom()
                    mBinding.richEditor.focusEditor()
                }
            }, 500)
        }
    }

    /**
     * Sets the editor's look, shows the formatting panel only while the editor has focus, exposes
     * a JavaScript bridge, and keeps the toolbar highlights in step with the decoration state the
     * editor reports.
     */
    private fun initEditor() {
        mBinding.richEditor.setEditorFontSize(18)
        mBinding.richEditor.setEditorFontColor(colorOf(R.color.black22))
        mBinding.richEditor.setEditorBackgroundColor(Color.WHITE)
        mBinding.richEditor.setPadding(10, 10, 10, 10)
        mBinding.richEditor.setPlaceholder("请输入正文")
        mBinding.richEditor.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mBinding.bottomPanelLayout.visibility == View.GONE) {
                    mBinding.bottomPanelLayout.visibility = View.VISIBLE
                }
            } else {
                if (mBinding.bottomPanelLayout.visibility == View.VISIBLE) {
                    mBinding.bottomPanelLayout.visibility = View.GONE
                }
            }
        }
        // Page scripts can reach ThreeCheckEditInterface under the name "android"; the interface
        // is given this activity.
        mBinding.richEditor.addJavascriptInterface(ThreeCheckEditInterface(this), "android")
        // The reported types are compared by their enum names, so each toolbar button is
        // highlighted exactly when its name is present.
        mBinding.richEditor.setOnDecorationChangeListener { _, types ->
            val typeStr = ArrayList<String>()
            for (i in types.indices) {
                typeStr.add(types[i].name)
            }
            L.e(typeStr)
            /////字体加粗
            setBackColor(mBinding.btnTxtBold, typeStr.contains("BOLD"))
            ////字体划线
            setBackColor(mBinding.btnTxtUnderline, typeStr.contains("UNDERLINE"))
            ////字体斜线
            setBackColor(mBinding.btnTxtIntali, typeStr.contains("ITALIC"))
            ////字体删除线
            setBackColor(mBinding.btnTxtDeleteline, typeStr.contains("STRIKETHROUGH"))
            ////字体居左
            setBackColor(mBinding.btnAlignLeft, typeStr.contains("JUSTIFYLEFT"))
            ////字体两端对齐
            setBackColor(mBinding.btnAlignFull, typeStr.contains("JUSTIFYFULL"))
            ////字体居中
            setBackColor(mBinding.btnAlignCenter, typeStr.contains("JUSTIFYCENTER"))
            ////字体居右
            setBackColor(mBinding.btnAlignRight, typeStr.contains("JUSTIFYRIGHT"))
            ////排序
            if (typeStr.contains("ORDEREDLIST")) {
                // The two list buttons exclude each other. When both list types are reported, the
                // unordered block runs last and wins.
                setBackColor(mBinding.btnPanelUl, false)
                setBackColor(mBinding.btnPanelOl, true)
            } else {
                setBackColor(mBinding.btnPanelOl, false)
            }
            ////无序
            if (typeStr.contains("UNORDEREDLIST")) {
                setBackColor(mBinding.btnPanelOl, false)
                setBackColor(mBinding.btnPanelUl, true)
            } else {
                setBackColor(mBinding.btnPanelUl, false)
            }
        }
        mBinding.richEditor.setImageClickListener {
        }
        // Each changed image goes through mViewModel.replaceImg, and whatever its callback returns
        // is pasted back at that image's index.
        mBinding.richEditor.setOnImgChangeListener {
            it.forEachIndexed { index, file ->
                mViewModel.replaceImg(file) {
                    mBinding.richEditor.pasteImgReplace(it, index)
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Formatting buttons flip their highlight from their own
     * selected state before sending the editor command; the decoration listener in initEditor also
     * sets these highlights.
     */
    fun onClick(v: View) {
        when (v.id) {
            //发布
            R.id.txt_publish -> goNextOrPreview(true, true)

            //预览
            R.id.txt_preview -> preview()

            //重做
            R.id.button_rich_do -> mBinding.richEditor.redo()

            //撤销
            R.id.button_rich_undo -> mBinding.richEditor.undo()

            //加粗
            R.id.btn_txt_bold -> {
                // setBackColor stores the new selected state on the view itself, so the next click
                // reverses it.
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setBold()
            }
            R.id.btn_txt_intali -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setItalic()
            }
            R.id.btn_txt_underline -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setUnderline()
            }
            R.id.btn_txt_deleteline -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setStrikeThrough()
            }
            R.id.btn_align_left -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setAlignLeft()
            }
            R.id.btn_align_center -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setAlignCenter()
            }
            R.id.btn_align_right -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setAlignRight()
            }
            R.id.btn_align_full -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setAlignFull()
            }
            R.id.btn_panel_ul -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setBullets()
            }
            R.id.btn_panel_ol -> {
                setBackColor(v as ImageView, !v.isSelected())
                mBinding.richEditor.setNumbers()
            }
            R.id.btn_sj_right -> mBinding.richEditor.setIndent()
            R.id.btn_sj_left -> mBinding.richEditor.setOutdent()
            R.id.btn_txt_color -> showColorDialog(true)
            R.id.btn_txt_bg_color -> showColorDialog(false)
            R.id.btn_line -> mBinding.richEditor.insertHr()
            R.id.btn_link -> showEditDialog()
            R.id.btn_talk -> openSearchTalk()
            //图片
            R.id.button_image -> {
                // The editor is focused if it isn't already, and the keyboard is hidden before the
                // picker opens.
                if (!mBinding.richEditor.hasFocus()) {
                    mBinding.richEditor.focusEditor()
                }
                KeyBoardUtils.hideKeyboard(mBinding.richEditor)
                selectImage()
            }
            //视频
            R.id.button_video -> {
                if (!mBinding.richEditor.hasFocus()) {
                    mBinding.richEditor.focusEditor()
                }
                KeyBoardUtils.hideKeyboard(mBinding.richEditor)
                selectVideo()
            }
        }
    }

    /**
     * 添加搜索话题
     */
    fun openSearchTalk() {
        // The chosen topic comes back in onActivityResult under REQUESTCODE_ADDHOTTOPIC.
        start(AddHotTopicActivity::class.java, REQUESTCODE_ADDHOTTOPIC)

    }

    /**
     * 插入话题
     */
    private fun insertTalk(talk: HotTopicModel) {
        mBinding.richEditor.insertTalk(talk)
    }

    /**
     * ids is a comma-separated list. An empty string still splits into one element, so the log
     * shows 1. When auto-saving, a draft is saved and the method stops unless isNext is also set;
     * publish passes both flags, so a draft is saved before the checks below.
     */
    fun onGetTopicSize(ids: String, isNext: Boolean, isAutoDraft: Boolean) {
        Log.d("PublishEdit", "当前话题个数:${ids.split(",").size} ")
        tagsList.clear()
        if (isAutoDraft) {
            articleBean.topicId = ids
            saveDraft()
            if (!isNext) {
                return
            }
        }
        //判断是否存在重复的话题
        if (ids.isNotEmpty()) {
            val htmlId = ids.split(",")
            val hashMap = HashMap<String, String>()
            htmlId.forEach {
                if (hashMap.containsKey(it)) {
                    toast("不能添加重复话题")
                    return
                }
                hashMap[it] = "1"
            }
        }

        // "1,2,3,4,5,6" splits into 6 parts and is refused; exactly five are allowed.
        if (ids.isNotEmpty() && ids.split(",").size > 5) {
            toast("添加的话题数量不能多于5个")
            return
        }
        articleBean.topicId = ids
        // The audit screen receives the bean as it is; otherwise the length and, for foreign
        // links, nmType 9 are set before opening the next step.
        if (isFromPublish) {
            val intent = Intent(this, AuditPublishArticleActivity::class.java)
            // The bean goes in under "artBean", the same key initView reads.
            intent.putExtras(arrayOf<Pair<String, Any?>>("artBean" to articleBean).toBundle()!!)
            startActivity(intent)
        } else {
            articleBean.length = contentNum
            if (intent.getBooleanExtra(
                    "isForeignLink",
                    false
                )
            ) {
                articleBean.nmType = 9
            }
            ThreeCheckPublishNextActivity.goPublishNext(this, articleBean)
        }
    }

    /**
     * 预览
     */
    private fun preview() {
        // Previews articleBean as it was last filled by goNextOrPreview, not the live editor
        // content; on success, the result is opened in a web page titled with the article title.
        mViewModel.preview(articleBean, {
            startWebActivity(articleBean.nmTitle ?: "", it)
        }, {
            it?.let { appErr -> toast(appErr.errorMsg) }
        })
    }


    /**
     * 下一步或者自动保存草稿
     * isNext true 时校验标题和正文并进入下一页
     */
    private fun goNextOrPreview(isNext: Boolean = false, isAutoDraft: Boolean = false) {
        // This check uses tagsList; onGetTopicSize repeats a similar check on the ids the editor
        // reports.
        if (tagsList.isNotEmpty() && tagsList.size > 5) {
            toast("添加的话题数量不能多于5个")
            return
        }
        // The title is trimmed before validation, so " ab " becomes "ab", whose length of 2
        // passes.
        articleBean.nmTitle = mBinding.editName.text.toString().trim()

        // The content arrives asynchronously, so validation, the draft status and the topic
        // request all happen inside this callback.
        mBinding.richEditor.getClearContent(object : RichEditor.ContentGetListener{
            override fun onContentGet(content: String?) {
                articleBean.nmContent = content
                if (isNext) {
                    if (articleBean.nmTitle.isNullOrEmpty()) {
                        toast("请填写标题")
                        return
                    }
                    // A null title gives a null length, which falls outside 2..200 and shows the
                    // range toast.
                    if (articleBean.nmTitle?.length in 2..200) {
                    } else {
                        toast("标题长度在2-200个范围")
                        return
                    }

                    if (articleBean.nmContent.isNullOrEmpty()) {
                        toast("请输入正文")
                        return
                    }
                }
                // An autosave with both title and body blank returns quietly without changing the
                // status text.
                if (isAutoDraft) {
                    if (articleBean.nmTitle?.trim().isNullOrEmpty()
                        && articleBean.nmContent?.trim().isNullOrEmpty()
                    ) {
                        return
                    }
                    saveText = "草稿保存中..."
                    showSaveText()
                }
                // Both flags are passed through unchanged; whatever comes next depends on the
                // topic ids the editor reports.
                mBinding.richEditor.getTopicSize(isNext, isAutoDraft)
            }
        })
    }

    /**
     * URLs are collected from each onNext; when one reports complete, all of them are inserted on
     * the UI thread. For videos, the coverUrl from that final callback is used for every inserted
     * video.
     */
    private fun uploadFiles(path: ArrayList<String>, isImg: Boolean = true) {
        showLoading()
        val listUrl = ArrayList<String>()
        uploadFileListSync(this, path, object : IUploadCallBack {
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                listUrl.add(url)
                if (complete) {
                    runOnUiThread {
                        hideLoading()
                        //这里可能存在多个
                        listUrl.forEach {
                            if (isImg) {
                                mBinding.richEditor.insertImage(it, "")
                            } else {
                                mBinding.richEditor.insertVideo(it, "100%", coverUrl)
                            }

                        }
                        mBinding.richEditor.postDelayed({
                            if (mBinding.richEditor != null) {
                                mBinding.richEditor.scrollToBottom()
                                mBinding.richEditor.focusEditor()
                            }
                        }, 200)
                    }
                }
            }

            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败：$msg")
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
                //当前进度返回
                runOnUiThread {
                    if (isImg) {
                        // For example, the first of three images at 40 percent shows "1/3个40%".
                        loadingTxt((index + 1).toString() + "/" + path.size + "个" + percentCurrent + "%")
                    } else {
                        loadingTxt("上传中$percentCurrent%")

                    }
                }

            }
        }, 0)
    }

    /**
     * Up to 9 images can be picked at once; the result arrives under REQUEST_IMG.
     */
    private fun selectImage() {
        checkPermissionsWithDenied(
            this, {
                    RichUtils.returnImageUrlsFromHtml(mBinding.richEditor.html)
                    goSelectPics(
                        REQUEST_IMG,
                        maxSelectNum = 9
                    )
            },
            65281, 65288
        )
    }

    /**
     * Only one video can be picked at a time; the result arrives under REQUEST_VIDEO.
     */
    private fun selectVideo() {
        checkPermissionsWithDenied(
            this, {
            goSelectPics(
                    REQUEST_VIDEO,
                    PictureMimeType.ofVideo(),
                    1
                )
            },
            65281, 65288
        )

    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick, topic search or edit changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMG || requestCode == REQUEST_VIDEO) {
                //视频图片选择
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // The request code decides whether the uploaded URLs are inserted as images or as
                // videos.
                uploadFiles(selectList.getStringPaths(), requestCode == REQUEST_IMG)
            } else if (requestCode == REQUESTCODE_ADDHOTTOPIC) {
                val result =
                    data?.getSerializableExtra("result_hot_topic") as HotTopicModel?
                if (result != null) {
                    insertTalk(result)
                } else {
                    // If no topic came back, a bare "#" is inserted instead.
                    mBinding.richEditor.insertHtml("#")
                }
            } else if (requestCode == REQUEST_EDIT) {
                // The edited copy goes up and takes the edited image's place; resMap keeps its
                // local file, so it can be edited again.
                val path = editSavePath
                showLoading()
                uploadFileListSync(this, listOf(path), object : IUploadCallBack {
                    override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                        runOnUiThread {
                            hideLoading()
                            // The edited file's new URL is recorded, so editing this image again
                            // finds the local copy.
                            resMap[path] = url
                            replaceCurrentFile(FileResultData(url))
                        }
                    }

                    override fun onFail(msg: String) {
                        runOnUiThread {
                            hideLoading()
                            toast("上传失败：$msg")
                        }
                    }

                    override fun onProgress(index: Int, percentCurrent: Long) {
                    }
                })
            }
        }
    }

    /**
     * The chosen button gets the font_color_3 tint and an unselected one gets black22. Selecting a
     * list or alignment button dims the other buttons in its group, but their isSelected flags are
     * not changed; deselecting leaves the others as they are.
     */
    private fun setBackColor(view: ImageView, isSelected: Boolean) {
        view.isSelected = isSelected
        val selectedStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.font_color_3
            )
        )
        val unselectState = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.black22
            )
        )
        view.imageTintList = if (isSelected) selectedStateList else unselectState
        if (view === mBinding.btnPanelUl && isSelected) {
            mBinding.btnPanelOl.imageTintList = unselectState
        } else if (view === mBinding.btnPanelOl && isSelected) {
            mBinding.btnPanelUl.imageTintList = unselectState
        } else if (view === mBinding.btnAlignLeft && isSelected) {
            mBinding.btnAlignRight.imageTintList = unselectState
            mBinding.btnAlignCenter.imageTintList = unselectState
            mBinding.btnAlignFull.imageTintList = unselectState
        } else if (view === mBinding.btnAlignRight && isSelected) {
            mBinding.btnAlignLeft.imageTintList = unselectState
            mBinding.btnAlignCenter.imageTintList = unselectState
            mBinding.btnAlignFull.imageTintList = unselectState
        } else if (view === mBinding.btnAlignCenter && isSelected) {
            mBinding.btnAlignRight.imageTintList = unselectState
            mBinding.btnAlignLeft.imageTintList = unselectState
            mBinding.btnAlignFull.imageTintList = unselectState
        } else if (view === mBinding.btnAlignFull && isSelected) {
            mBinding.btnAlignRight.imageTintList = unselectState
            mBinding.btnAlignCenter.imageTintList = unselectState
            mBinding.btnAlignLeft.imageTintList = unselectState
        }
    }

    /**
     * The right-hand button inserts a link only when the dialog content has both a link and a
     * text; the left-hand button just closes the dialog.
     */
    private fun showEditDialog() {
        beautiDialog = BeautyDialog.Builder()
            .setDialogCornerRadius(UView.dp2px(4f))
            .setDialogTitle(SimpleTitle.get("超链接"))
            .setDialogContent(DialogLinkContent())
            .setDialogBottom(
                SimpleFooter.Builder()
                    .setBottomStyle(2)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setDividerColor(Color.LTGRAY)
                    .setRightTextStyle(TextStyleBean().apply { textColor = Color.GRAY })
                    .setRightTextStyle(TextStyleBean().apply { textColor = Color.RED })
                    .setOnClickListener { dialog, clicked, _, data ->
                        if (BottomButtonPosition.isLeft(clicked)) {
                            dialog.dismiss()
                        } else if (BottomButtonPosition.isRight(clicked)) {
                            dialog.dismiss()
                            val link = (data as DialogLinkContent).link
                            val text = data.text
                            if (link != null && text != null) {
                                mBinding.richEditor.insertLink(link.toString(), text.toString())
                            }
                        }
                    }
                    .build()
            )
            .build()
        beautiDialog?.show(supportFragmentManager, "editor")
    }

    /**
     * Receives PublishSuccessEvent from EventBus; the class is configured with useEventBus = true.
     */
    @Subscribe
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        this.finish()
    }

    /**
     * true offers seven text colours. false offers six highlight colours plus a first entry
     * holding the drawable id icon_disable, which the grid draws as an icon and which, when
     * chosen, sets a white background.
     */
    private fun showColorDialog(txtOrTxtBg: Boolean) {
        val beautyDialog = BeautyDialog.Builder()
            .setDialogMargin(0)
            .setDialogPosition(1)
            .setDialogTitle(SimpleTitle.get("选择颜色"))
            .setDialogContent(
                SimpleGrid.Builder<Int>(R.layout.item_tool_color) { viewHolder, item ->
                    val iv = viewHolder.getView<CircleImageView>(R.id.iv)
                    // Items are colour ints, except the one entry equal to the icon_disable
                    // resource id, which is drawn as an image instead of a filled circle.
                    if (item == R.drawable.icon_disable) {
                        iv.setImageResource(item)
                    } else {
                        iv.setFillingCircleColor(item)
                    }
                    viewHolder.setGone(R.id.title, true)
                }
                    .setList(
                        if (txtOrTxtBg) mutableListOf(
                            ResUtils.getColor(R.color.black22),
                            ResUtils.getColor(R.color.font_color_2),
                            ResUtils.getColor(R.color.font_color_3),
                            ResUtils.getColor(R.color.font_color_4),
                            ResUtils.getColor(R.color.font_color_5),
                            ResUtils.getColor(R.color.font_color_6),
                            ResUtils.getColor(R.color.font_color_7)
                        ) else mutableListOf(
                            R.drawable.icon_disable,
                            colorOf(R.color.high_light_color_1),
                            colorOf(R.color.high_light_color_2),
                            colorOf(R.color.high_light_color_3),
                            colorOf(R.color.high_light_color_4),
                            colorOf(R.color.high_light_color_5),
                            colorOf(R.color.high_light_color_6)
                        )
                    )
                    .setOnItemClickListener { dialog, item ->
                        dialog.dismiss()
                        if (txtOrTxtBg) {
                            mBinding.richEditor.setTextColor(item)
                        } else {
                            if (item == R.drawable.icon_disable) {
                                mBinding.richEditor.setTextBackgroundColor(colorOf(R.color.white))
                            } else {
                                mBinding.richEditor.setTextBackgroundColor(item)
                            }
                        }
                    }
                    .setSpanCount(5)
                    .build()
            )
            .build()
        beautyDialog.show(supportFragmentManager, "grid")
    }

    /**
     * contentNum is set right away on the calling thread, while the label is updated on the UI
     * thread. A length of 0 clears the prefix; 35 gives "35字/".
     */
    fun countTextSize(length: Int) {
        contentNum = length
        runOnUiThread {
            contentNumText = if (length <= 0) {
                ""
            } else {
                "${length}字/"
            }
            showSaveText()
        }
    }

    private fun showSaveText() {
        mBinding.tvSaveText.text = contentNumText + saveText
    }

    /**
     * super runs first, and the autosave starts afterwards; its content callback and save still
     * run asynchronously.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        //自动保存草稿
        goNextOrPreview(isAutoDraft = true)
    }


    /**标题发生改变，1秒之后进行自动保存**/
    private fun onTitleSaveContent() {
        //先移除
        handler.removeMessages(1)
        //加入有1s延迟的
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * Callable from any thread; the autosave is always moved onto the UI thread.
     */
    fun onSaveContent() {
        runOnUiThread {
            goNextOrPreview(isAutoDraft = true)
        }
    }

    /**
     * 保存草稿: the manuscript is saved to the draft library; the id it gets back makes later saves update it.
     */
    private fun saveDraft() {
        // On success the status text reads "草稿已保存"; on failure, the error message is shown in a
        // toast when there is one.
        mViewModel.publishArticle(articleBean, {
            if (it != null) articleBean.id = it
            saveText = "草稿已保存"
            showSaveText()
        }, {
            it?.let { appErr -> toast(appErr.errorMsg) }
        })
    }

    companion object {
        /**
         * Packs the extras that initView, the isFromPublish lazy property and onGetTopicSize read
         * back; a null artBean leads initView to start from an empty model.
         */
        fun goPublishArticle(ctx: Context, artBean: ThreeCheckNewsModel? = null, isFromPublish: Boolean = false, isForeignLink:Boolean = false) {
            val intent = Intent(ctx, ThreeCheckPublishActivity::class.java)
            intent.putExtra("artBean", artBean)
            intent.putExtra("isFromPublish", isFromPublish)
            intent.putExtra("isForeignLink", isForeignLink)
            ctx.startActivity(intent)
        }
    }
}
