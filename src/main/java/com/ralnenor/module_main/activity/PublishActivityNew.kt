/*
 * Runs the screen for writing an article: a title field and a rich text editor with formatting
 * buttons, image and video upload, topic insertion, links and colours. Title, HTML content and
 * topic ids all go into one ArticleBean, which drafts, preview and the next step all read. Each
 * save starts in goNextOrPreview, which fetches the content asynchronously, checks it, then calls
 * the editor's getTopicSize with the same two flags that onGetTopicSize later takes to save a
 * draft or open PublishNextActivity. Picked and edited media are uploaded first and only then
 * inserted or swapped into the HTML. The image popup acts on currentFile, and resMap lets an
 * uploaded edit be edited again.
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
import com.ralnenor.lib_base.view.SimpleGrid
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPublishNewBinding
import com.ralnenor.module_main.databinding.NewappPopPictureBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.js.AndroidEditInterface
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.ArtDetailViewModel
import com.ralnenor.module_main.widget.dialog_content.DialogLinkContent
import com.ralnenor.module_main.widget.editor.FileResultData
import com.ralnenor.module_main.widget.editor.RichEditor
import com.ralnenor.module_main.widget.editor.RichUtils
import com.ralnenor.module_main.widget.editor.popup.CommonPopupWindow
import com.ralnenor.module_main.widget.publish_floating.PublishFloatingManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import me.minetsh.imaging.IMGEditActivity
import me.drarebex.uix.common.anno.BottomButtonPosition
import me.drarebex.uix.common.bean.TextStyleBean
import me.drarebex.uix.common.utils.UView
import me.drarebex.uix.widget.dialog.BeautyDialog
import me.drarebex.uix.widget.dialog.footer.IDialogFooter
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
 * The EventBus flag is what lets onGetMessage receive PublishSuccessEvent and close this screen.
 */
@ActivityConfiguration(useEventBus = true)
class PublishActivityNew : BaseActivity<ArtDetailViewModel, ActivityPublishNewBinding>() {
    /**
     * Set once in initView, either from the intent or as a new bean. Drafts, preview and the next
     * step write title, content and topicId into it, and a draft id returned by saveDraft is
     * stored here too.
     */
    lateinit var articleBean: ArticleBean
    /**
     * Holds the most recent hyperlink dialog built by showEditDialog.
     */
    private var beautiDialog: BeautyDialog? = null
    private var isCreatingDraft = false
    /**
     * Built once in initPop. Its item handlers use it with !!, so initPop must run before any of
     * them can fire.
     */
    var popupWindow: CommonPopupWindow? = null
    private var isFromCreator = false
    /** 当前选择/操作的文件 */
    var currentFile = FileResultData()
    /** 编辑图片的 Map<临时文件路径, 远程地址> */
    val resMap = mutableMapOf<String, String>()
    /** 正在编辑的图片的保存路径 */
    private var editSavePath = ""
    /**
     * Request codes for image picking; onActivityResult sends each code to its own branch, so the
     * four values must stay distinct.
     */
    private val REQUEST_IMG = 3
    /**
     * Request code for video picking; it shares the upload path with REQUEST_IMG but inserts a
     * video.
     */
    private val REQUEST_VIDEO = 4
    /**
     * Request code for the image editor; its result is read from editSavePath, not from the
     * returned Intent.
     */
    private val REQUEST_EDIT = 5
    /**
     * Request code for AddHotTopicActivity, whose result is inserted as a topic.
     */
    private val REQUESTCODE_ADDHOTTOPIC = 9
    /**
     * Topics passed in with the article. goNextOrPreview rejects more than 5 of them, and
     * onGetTopicSize clears the list.
     */
    private val tagsList = ArrayList<HotTopicModel>()
    /**
     * Word-count prefix set by countTextSize: for length 120 it is "120字/", and for 0 or less it
     * is empty.
     */
    private var contentNumText = ""
    /**
     * Draft status shown after contentNumText in tvSaveText; saves change it to "saving" and then
     * "saved".
     */
    private var saveText = "草稿将自动保存"
    companion object {
        /**
         * Refuses to open while PublishFloatingManager reports an upload in progress. A null
         * artBean is allowed; initView then starts from an empty ArticleBean.
         */
        fun goPublishArticle(ctx: Context, artBean: ArticleBean? = null, isFromCreator: Boolean = false) {
            if (PublishFloatingManager.isPublishing()) {
                toast("当前有稿件在上传中")
                return
            }
            val intent = Intent(ctx, PublishActivityNew::class.java)
            intent.putExtra("artBean", artBean)
            intent.putExtra("isFromCreator", isFromCreator)
            ctx.startActivity(intent)
        }

    }


    /**
     * Message 1 is the debounced autosave that onTitleSaveContent posts. It runs goNextOrPreview
     * with isNext false, so no title or content checks apply.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                goNextOrPreview(false, true)
            }
        }
    }
    /**
     * Order matters: the extras are read and the popup and editor are set up before any content is
     * loaded. nmType is forced to 1 whatever the passed bean held.
     */
    override fun initView() {
        super.initView()
        isFromCreator = intent.getBooleanExtra("isFromCreator", false)
        // getSerializableExtra gives null when no bean was passed, and the elvis operator then
        // supplies a fresh ArticleBean.
        articleBean = intent.getSerializableExtra("artBean") as ArticleBean? ?: ArticleBean()
        initPop()
        initEditor()
        articleBean.nmType = 1
        // The saved title is set before the TextWatcher is attached, so restoring it does not
        // start an autosave.
        if (articleBean.title != null) mBinding.editName.setText(articleBean.title)
        mBinding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke in the title restarts the one-second autosave delay.
                onTitleSaveContent()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        Log.d("jdoe", "传进来的详情: ${articleBean.content}")
        try {
            if (!articleBean.content.isNullOrEmpty()) {
                // Existing content is applied inside post, so setHtml runs from the editor's
                // message queue after initView returns, not right away.
                mBinding.richEditor.post {
                    mBinding.richEditor.setHtml(articleBean.content)
                    mBinding.richEditor.editCount
                }
            } else if (articleBean.talkLists != null && articleBean.talkLists!!.isNotEmpty()) {
                // 正文为空时, 用传进来的话题生成内容
                val sb = StringBuilder()
                articleBean.talkLists?.forEach {
                    // Each topic becomes a non-editable span carrying its id and a clickTopic(id)
                    // handler, with a non-breaking space on each side. Two topics give two such
                    // spans, one after the other.
                    sb.append("&nbsp;<span class='topicid' contenteditable='false' id='${it.id}'  style=\"color:rgba(22, 135, 217, 1);\" onclick=clickTopic(${it.id})>${it.topicTitle}</span>&nbsp;")
                }
                // Copies the passed topics into tagsList so the 5-topic limit in goNextOrPreview
                // counts them.
                articleBean.talkLists?.also { tagsList.addAll(it) }
                mBinding.richEditor.setHtml(sb.toString())
                mBinding.richEditor.editCount
            }
        } catch (e: Exception) {
            // A failure while loading content is only printed; the screen stays open with whatever
            // the editor holds.
            e.printStackTrace()
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_publish_new)
    }

    /** 初始化弹窗 */
    private fun initPop() {
        // Builds the image action popup. Every item acts on currentFile, which must be set before
        // the popup is used.
        val view: NewappPopPictureBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.newapp_pop_picture, null, false)
        view.linearCancle.setOnClickListener {
            popupWindow!!.dismiss()
        }
        view.linearCover.setOnClickListener {
            popupWindow!!.dismiss()
            // Puts currentFile.url into the first cover slot. Examples: [] becomes [url], [a]
            // becomes [url], and [a,b,c] becomes [url,b,c]. A null cover list is left alone.
            val data = articleBean.nmCoverUrls
            if (data != null) {
                when (data.size) {
                    0 -> {
                        data.add(currentFile.url!!)
                    }
                    1 -> {
                        data.clear()
                        data.add(currentFile.url!!)
                    }
                    else -> {
                        data.removeAt(0)
                        data.add(0, currentFile.url!!)
                    }
                }
            }
        }
        view.linearEditor.setOnClickListener {
            checkPermissionsWithDenied({
                val intent = Intent(this, IMGEditActivity::class.java)
                // An http URL can only be edited if it is a value in resMap, meaning an edit
                // uploaded from this screen. The editor then opens that upload's local file
                // instead.
                if (currentFile.url!!.startsWith("http")) {
                    if (!resMap.containsValue(currentFile.url)) {
                        toast("该图不可编辑")
                        return@checkPermissionsWithDenied
                    }
                    // 远程地址
                    val key = resMap.keys.firstOrNull {
                        currentFile.url == resMap[it]
                    }
                    // The save path uses filesDir and the current time, so each edit writes a new
                    // file and keeps earlier ones, which resMap may still point to.
                    val absPath = "${filesDir}/${AppUtils.getCurrentTime()}_edit_article.jpg"
                    intent.putExtra("IMAGE_URI", Uri.fromFile(File(key!!)))
                    intent.putExtra("IMAGE_SAVE_PATH", absPath)
                } else {
                    // 本地地址
                    val absPath = "${filesDir}/${AppUtils.getCurrentTime()}_edit_article.jpg"
                    intent.putExtra("IMAGE_URI", Uri.fromFile(File(currentFile.url)))
                    intent.putExtra("IMAGE_SAVE_PATH", absPath)
                }
                // Kept so the REQUEST_EDIT branch of onActivityResult knows which file to upload.
                editSavePath = intent.getStringExtra("IMAGE_SAVE_PATH") ?: ""
                startActivityForResult(intent, REQUEST_EDIT)
                popupWindow!!.dismiss()
            }, 65281)
        }
        view.linearDeletePic.setOnClickListener {
            deleteCurrentFile()
            popupWindow!!.dismiss()
        }
        popupWindow = CommonPopupWindow.Builder(this)
            .setView(view.root)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.pop_animation).create()
        // Any dismissal, whichever item caused it, turns editor input back on.
        popupWindow?.setOnDismissListener {
            mBinding.richEditor.setInputEnabled(true)
        }

    }

    /** 删除[currentFile] */
    private fun deleteCurrentFile() {
        // Removal is a plain string match: the rebuilt img or video tag must equal the editor's
        // markup exactly, or nothing is removed. A null cover_url marks an image; otherwise it is
        // a video.
        val removeFile = if (currentFile.cover_url == null) {
            "<img src=\"${currentFile.url}\" alt=\"图片描述\" width=\"100%\">"
                .also { Log.d("jdoe","移出图片$it") }
        } else {
            """<video src="${currentFile.url}" poster="${currentFile.cover_url}" width="100%" controls controlsList="nodownload"></video>"""
                .also { Log.d("jdoe","移出视频$it") }
        }
        Log.d("jdoe", "删除前${mBinding.richEditor.getHtml()}")
        // The editor returns `&` escaped as `&amp;`. Unescaping it first lets URLs with query
        // strings match the rebuilt tag.
        val originContent = mBinding.richEditor.getHtml().replace("&amp;", "&")
        val newContent = originContent.replace(removeFile,"")
        // Resets the selection so later popup actions do not point at the removed file.
        currentFile = FileResultData()
        mBinding.richEditor.setHtml(newContent)
        Log.d("jdoe", "删除后${mBinding.richEditor.getHtml()}")
        // If RichUtils.isEmpty finds only empty markup left, the editor is cleared to an empty
        // string.
        if (RichUtils.isEmpty(mBinding.richEditor.getHtml())) mBinding.richEditor.setHtml("")
    }

    /** 替换当前操作的文件[currentFile] */
    private fun replaceCurrentFile(newFile: FileResultData) {
        Log.d("jdoe", "准备替换${mBinding.richEditor.getHtml()}")
        // A null new URL leaves both the content and currentFile unchanged.
        if (newFile.url == null) return
        // Replaces every occurrence of the old URL as plain text. currentFile.url must be
        // non-null, and when the new file has a cover, currentFile.cover_url must be non-null too.
        val replaceFile = mBinding.richEditor.getHtml().replace(currentFile.url!!, newFile.url!!)
        val newContent = when(newFile.cover_url){
            null -> replaceFile
            else -> replaceFile.replace(currentFile.cover_url!!, newFile.cover_url!!)
        }
        mBinding.richEditor.setHtml(newContent)
        // The new file becomes current, so a second edit or a delete targets the replacement.
        currentFile = newFile
        // Waits 500 ms after setHtml before scrolling to the bottom and refocusing the editor.
        mBinding.richEditor.postDelayed({
            if (mBinding.richEditor != null) {
                mBinding.richEditor.scrollToBottom()
                mBinding.richEditor.focusEditor()
            }
        }, 500)
    }

    private fun initEditor() {
        mBinding.richEditor.setEditorFontSize(18)
        mBinding.richEditor.setEditorFontColor(colorOf(R.color.black22))
        mBinding.richEditor.setEditorBackgroundColor(Color.WHITE)
        mBinding.richEditor.setPadding(10, 10, 10, 10)
        mBinding.richEditor.setPlaceholder("请输入正文")
        // The formatting panel is shown only while the editor has focus and hidden when focus
        // leaves.
        mBinding.richEditor.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (mBinding.bottomPanelLayout.visibility == View.GONE) mBinding.bottomPanelLayout.visibility = View.VISIBLE
            } else {
                if (mBinding.bottomPanelLayout.visibility == View.VISIBLE) mBinding.bottomPanelLayout.visibility = View.GONE
            }
        }
        // Exposes AndroidEditInterface to the editor page's scripts under the name "android".
        mBinding.richEditor.addJavascriptInterface(AndroidEditInterface(this), "android")
        // Syncs the toolbar with the formatting at the cursor by matching type names. The two list
        // buttons are exclusive: ORDEREDLIST lights Ol and dims Ul, and UNORDEREDLIST does the
        // reverse.
        mBinding.richEditor.setOnDecorationChangeListener { text, types ->
            val typeStr: MutableList<String?> = mutableListOf()
            for (i in types.indices) typeStr.add(types[i].name)
            L.e(typeStr)
            setBackColor(mBinding.btnTxtBold, typeStr.contains("BOLD"))
            setBackColor(mBinding.btnTxtUnderline, typeStr.contains("UNDERLINE"))
            setBackColor(mBinding.btnTxtIntali, typeStr.contains("ITALIC"))
            setBackColor(mBinding.btnTxtDeleteline, typeStr.contains("STRIKETHROUGH"))
            setBackColor(mBinding.btnAlignLeft, typeStr.contains("JUSTIFYLEFT"))
            setBackColor(mBinding.btnAlignFull, typeStr.contains("JUSTIFYFULL"))
            setBackColor(mBinding.btnAlignCenter, typeStr.contains("JUSTIFYCENTER"))
            setBackColor(mBinding.btnAlignRight, typeStr.contains("JUSTIFYRIGHT"))
            if (typeStr.contains("ORDEREDLIST")) {
                setBackColor(mBinding.btnPanelUl, false)
                setBackColor(mBinding.btnPanelOl, true)
            } else setBackColor(mBinding.btnPanelOl, false)
            if (typeStr.contains("UNORDEREDLIST")) {
                setBackColor(mBinding.btnPanelOl, false)
                setBackColor(mBinding.btnPanelUl, true)
            } else setBackColor(mBinding.btnPanelUl, false)
        }
        mBinding.richEditor.setImageClickListener { }
        // Each reported image URL goes through mViewModel.replaceImg, and the result is pasted
        // back at the same index the URL had in the list.
        mBinding.richEditor.setOnImgChangeListener { arrs ->
            arrs.forEachIndexed { index, localUrl ->
                mViewModel.replaceImg(localUrl) {
                    mBinding.richEditor.pasteImgReplace(it, index)
                }
            }
        }
    }

    /**
     * Formatting buttons flip their own highlight before sending the command. The decoration
     * listener later sets the highlight again from the editor's real state.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.txt_publish -> { //下一步
                goNextOrPreview(true, true)
            }
            R.id.txt_preview -> { //预览
                preview()
            }
            R.id.button_rich_do -> {
                mBinding.richEditor.redo()
            }
            R.id.button_rich_undo -> mBinding.richEditor.undo()
            R.id.btn_txt_bold -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setBold()
            }
            R.id.btn_txt_intali -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setItalic()
            }
            R.id.btn_txt_underline -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setUnderline()
            }
            R.id.btn_txt_deleteline -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setStrikeThrough()
            }
            R.id.btn_align_left -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setAlignLeft()
            }
            R.id.btn_align_center -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setAlignCenter()
            }
            R.id.btn_align_right -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setAlignRight()
            }
            R.id.btn_align_full -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setAlignFull()
            }
            R.id.btn_panel_ul -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setBullets()
            }
            R.id.btn_panel_ol -> {
                setBackColor(v as ImageView, !v.isSelected)
                mBinding.richEditor.setNumbers()
            }
            R.id.btn_sj_right -> mBinding.richEditor.setIndent()
            R.id.btn_sj_left -> mBinding.richEditor.setOutdent()
            R.id.btn_txt_color -> showColorDialog(true)
            R.id.btn_txt_bg_color -> showColorDialog(false)
            R.id.btn_line -> mBinding.richEditor.insertHr()
            R.id.btn_link -> showEditDialog()
            R.id.btn_talk -> openSearchTalk()
            R.id.button_image -> {
                // Gives the editor focus and hides the keyboard before the picker opens.
                if (!mBinding.richEditor.hasFocus()) mBinding.richEditor.focusEditor()
                KeyBoardUtils.hideKeyboard(mBinding.richEditor)
                selectImage()
            }
            R.id.button_video -> {
                if (!mBinding.richEditor.hasFocus()) mBinding.richEditor.focusEditor()
                KeyBoardUtils.hideKeyboard(mBinding.richEditor)
                selectVideo()
            }
        }
    }

    fun openSearchTalk() {
        start(AddHotTopicActivity::class.java, REQUESTCODE_ADDHOTTOPIC)
    }

    private fun insertTalk(talk: HotTopicModel) {
        mBinding.richEditor.insertTalk(talk)
    }

    /**
     * ids is a comma-separated list. An empty string splits into [""], so the log shows 1, but the
     * duplicate and limit checks are skipped.
     */
    fun onGetTopicSize(ids: String, isNext: Boolean, isAutoDraft: Boolean) {
        Log.d("jdoe", "当前话题个数:${ids.split(",").size} ")
        tagsList.clear()
        // Autosave stores the ids and saves a draft, and stops unless this is also a next step, in
        // which case checks go on after the save has started.
        if (isAutoDraft) {
            articleBean.topicId = ids
            saveDraft()
            if (!isNext) return
        }
        if (ids.isNotEmpty()) {
            val topicIdList = ids.split(",")
            val topicIds: MutableMap<String, String> = HashMap()
            // Any repeated id stops the flow: "3,8,3" fails at the second "3".
            for (id in topicIdList) {
                if (topicIds.containsKey(id)) {
                    toast("不能添加重复话题")
                    return
                }
                topicIds[id] = "1"
            }
        }
        // More than five ids are rejected: "1,2,3,4,5,6" splits into 6 entries.
        if (ids.isNotEmpty() && ids.split(",").size > 5) {
            toast("添加的话题数量不能多于5个")
            return
        }
        articleBean.topicId = ids
        // Reached only after every check passes; the bean with its topic ids goes to
        // PublishNextActivity.
        PublishNextActivity.goPublishNext(this, articleBean)
    }


    /**
     * Preview skips all checks. It writes the trimmed title and the cleaned content, and on
     * success opens a web page with the value mViewModel.preview returns.
     */
    private fun preview() {
        articleBean.title = mBinding.editName.text.toString().trim()
        mBinding.richEditor.getClearContent(object : RichEditor.ContentGetListener {
            override fun onContentGet(text: String?) {
                articleBean.content = text
                mViewModel.preview(articleBean, {
                    startWebActivity(this@PublishActivityNew, articleBean.title ?: "", it)
                }, {
                    it?.let {
                        toast(it.errorMsg)
                    }

                })
            }
        })
    }

    /**
     *
     * @param isNext 是否为下一步
     * @param isAutoDraft 是否保存为草稿
     */
    private fun goNextOrPreview(isNext: Boolean = false, isAutoDraft: Boolean = false) {
        // Checks the limit on tagsList before fetching any content.
        if (tagsList.isNotEmpty() && tagsList.size > 5) {
            toast("添加的话题数量不能多于5个")
            return
        }
        articleBean.title = mBinding.editName.text.toString().trim()
        // getClearContent answers asynchronously, so every check and save happens inside the
        // callback. A return there only leaves onContentGet.
        mBinding.richEditor.getClearContent(object : RichEditor.ContentGetListener {
            override fun onContentGet(text: String?) {
                articleBean.let {
                    it.content = text
                    if (isNext) {
                        if (it.title.isNullOrEmpty()) {
                            toast("请填写标题")
                            return
                        }
                        // Elvis binds tighter than the comparisons, so a missing title counts as
                        // length 0. Lengths 2 to 200 pass: "A" fails and a 201-character title
                        // fails.
                        if (it.title?.length ?: 0 < 2 || it.title?.length ?: 0 > 200) {
                            toast("标题长度在2-200个范围")
                            return
                        }
                        if (it.content.isNullOrEmpty()) {
                            toast("请输入正文")
                            return
                        }
                    }
                    if (isAutoDraft) {
                        // Autosave is skipped when title and content are both blank, so an
                        // untouched screen creates no draft.
                        if (it.title?.trim().isNullOrEmpty() && it.content?.trim().isNullOrEmpty()) return
                        saveText = "草稿保存中..."
                        showSaveText()
                    }
                    // Hands off to the editor with both flags; onGetTopicSize takes the same flags
                    // and finishes the flow.
                    mBinding.richEditor.getTopicSize(isNext, isAutoDraft)
                }
            }
        })
    }

    /** 保存草稿 */
    private fun saveDraft() {
        // The false argument to publishArticle marks this as a draft save rather than a publish. A
        // non-null id from success is stored as draftId.
        mViewModel.publishArticle(articleBean, false, {
            saveText = "草稿已保存"
            if (it != null) {
                articleBean.draftId = it
            }
            showSaveText()
        }, {
            saveText = "草稿已保存"
            showSaveText()
        })
    }

    /** 上传文件, 完成后插入编辑器 */
    private fun uploadFiles(paths: ArrayList<String>, isImg: Boolean = true) {
        // The loading overlay stays until onFail or the final onNext hides it.
        showLoading()
        val listUrl = ArrayList<String>()
        // URLs build up in listUrl as each file finishes, and all of them are inserted together
        // once complete is true. After a failure, nothing already uploaded is inserted.
        uploadFileListSync(this, paths, object : IUploadCallBack {
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败：$msg")
                }
            }
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                listUrl.add(url)
                if (complete) {
                    runOnUiThread {
                        hideLoading()
                        for (url in listUrl) {
                            if (isImg) {
                                mBinding.richEditor.insertImage(url,"")
                            }else{
                                // Each video uses the coverUrl from the final callback. The picker
                                // allows only one video, so that is its own cover.
                                mBinding.richEditor.insertVideo(url,"100%",coverUrl)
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
            // index is zero-based: the second of three images at 40% shows "2/3个40%".
            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                    if (isImg) {
                       loadingTxt("" + (index + 1) + "/" + paths.size + "个" + percentCurrent + "%")
                    } else {
                        loadingTxt("上传中$percentCurrent%")
                    }
                }
            }
        })
    }

    private fun selectImage() {
        checkPermissionsWithDenied({
            RichUtils.returnImageUrlsFromHtml(mBinding.richEditor.html)
            // Allows up to 9 images per pick.
            goSelectPics(requestCode = REQUEST_IMG, maxSelectNum = 9)
        }, 65281, 65288)
    }

    private fun selectVideo() {
        checkPermissionsWithDenied({
            // Limits the picker to video and to a single file.
            goSelectPics(requestCode = REQUEST_VIDEO, mode = PictureMimeType.ofVideo(), maxSelectNum = 1)
        }, 65281, 65288)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_IMG,REQUEST_VIDEO -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // The request code decides whether the uploaded files go in as images or as
                    // videos.
                    uploadFiles(selectList.getStringPaths(),requestCode == REQUEST_IMG)
                }
                REQUESTCODE_ADDHOTTOPIC -> {
                    // Inserts the chosen topic, or a bare "#" when no topic came back.
                    val hostTopic = data?.getSerializableExtra("result_hot_topic") as HotTopicModel?
                    hostTopic?.also { insertTalk(it) } ?: mBinding.richEditor.insertHtml("#")
                }
                REQUEST_EDIT -> {
                    // The edited copy goes up and takes the edited image's place; resMap keeps its
                    // local file, so it can be edited again.
                    val path = editSavePath
                    showLoading()
                    // Only one file is uploaded, so the first onNext hides the loading overlay and
                    // swaps the URL. Progress is not shown.
                    uploadFileListSync(this, listOf(path), object : IUploadCallBack {
                        override fun onFail(msg: String) {
                            runOnUiThread {
                                hideLoading()
                                toast("上传失败：$msg")
                            }
                        }
                        override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                            runOnUiThread {
                                hideLoading()
                                // Maps the local file to its upload URL, which is what lets the
                                // editor branch in initPop accept this image again.
                                resMap[path] = url
                                replaceCurrentFile(FileResultData(url))
                            }
                        }
                        override fun onProgress(index: Int, percentCurrent: Long) {
                        }
                    })
                }


            }

        }
    }

    /**
     * Selected buttons get font_color_3 and unselected ones black22. Selecting a list or alignment
     * button gives its siblings the unselected tint but leaves their isSelected flags as they
     * were.
     */
    private fun setBackColor(view: ImageView, isSelect: Boolean) {
        val colorOffTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.font_color_3))
        val colorOnTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black22))
        view.isSelected = isSelect
        view.imageTintList = if(!isSelect) colorOnTintList else colorOffTintList
        if (view == mBinding.btnPanelUl && isSelect) { //有序列表 和无序列表 字体变化
            mBinding.btnPanelOl.imageTintList = colorOnTintList
        } else if (view == mBinding.btnPanelOl && isSelect) {
            mBinding.btnPanelUl.imageTintList = colorOnTintList
        } else if (view == mBinding.btnAlignLeft && isSelect) {  //居左、右中全居
            mBinding.btnAlignRight.imageTintList = colorOnTintList
            mBinding.btnAlignCenter.imageTintList = colorOnTintList
            mBinding.btnAlignFull.imageTintList = colorOnTintList
        } else if (view == mBinding.btnAlignRight && isSelect) {
            mBinding.btnAlignLeft.imageTintList = colorOnTintList
            mBinding.btnAlignCenter.imageTintList = colorOnTintList
            mBinding.btnAlignFull.imageTintList = colorOnTintList
        } else if (view == mBinding.btnAlignCenter && isSelect) {
            mBinding.btnAlignRight.imageTintList = colorOnTintList
            mBinding.btnAlignLeft.imageTintList = colorOnTintList
            mBinding.btnAlignFull.imageTintList = colorOnTintList
        } else if (view == mBinding.btnAlignFull && isSelect) {
            mBinding.btnAlignRight.imageTintList = colorOnTintList
            mBinding.btnAlignCenter.imageTintList = colorOnTintList
            mBinding.btnAlignLeft.imageTintList = colorOnTintList
        }
    }

    /**
     * On confirm, a link is inserted only when both the URL and the text from DialogLinkContent
     * are non-null. Cancel just closes the dialog.
     */
    private fun showEditDialog() {
        beautiDialog = BeautyDialog.Builder()
            .setDialogCornerRadius(UView.dp2px(4f))
            .setDialogTitle(
                SimpleTitle.get(
                    "超链接"
                )
            )
            .setDialogContent(DialogLinkContent()).setDialogBottom(
                SimpleFooter.Builder()
                    .setBottomStyle(2)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setDividerColor(Color.LTGRAY)
                    .setRightTextStyle(
                        TextStyleBean().apply { textColor = Color.GRAY }
                    )
                    .setRightTextStyle(
                        TextStyleBean().apply { textColor = Color.RED } //点确认
                    )
                    .setOnClickListener { dialog, position, _, dialogContent ->
                        if (BottomButtonPosition.isLeft(position)) {
                            dialog.dismiss()
                        } else if (BottomButtonPosition.isRight(position)) {
                            dialog.dismiss()
                            val linkContent = dialogContent as DialogLinkContent
                            val link = linkContent.link
                            val title = linkContent.text
                            if (link != null && title != null) {
                                mBinding.richEditor.insertLink(link.toString(), title.toString())
                            }
                        }
                    }
                    .build() as IDialogFooter
            )
            .build()
        beautiDialog?.show(supportFragmentManager, "editor")
    }

    @Subscribe
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        finish()
    }


    /**
     * 显示选择颜色弹窗
     *
     * @param txtOrTxtBg true:文字颜色 false:文字背景颜色
     */
    private fun showColorDialog(txtOrTxtBg: Boolean) {
        // Shows a five-column colour grid. Items are Ints: colour values, plus
        // R.drawable.icon_disable as the first background choice. Equality with that resource id
        // decides whether to draw an icon or a filled circle.
        BeautyDialog.Builder()
            .setDialogMargin(0)
            .setDialogPosition(1)
            .setDialogTitle(SimpleTitle.get("选择颜色"))
            .setDialogContent(
                SimpleGrid.Builder<Int>(R.layout.item_tool_color, { helper, item ->
                    val iv = helper.getView<CircleImageView>(R.id.iv)
                    if (item == R.drawable.icon_disable) {
                        iv.setImageResource(item)
                    } else {
                        iv.setFillingCircleColor(item)
                    }
                    helper.setGone(R.id.title, true)
                })
                    .setList(
                        if (txtOrTxtBg)
                            mutableListOf(
                                ResUtils.getColor(R.color.black22),
                                ResUtils.getColor(R.color.font_color_2),
                                ResUtils.getColor(R.color.font_color_3),
                                ResUtils.getColor(R.color.font_color_4),
                                ResUtils.getColor(R.color.font_color_5),
                                ResUtils.getColor(R.color.font_color_6),
                                ResUtils.getColor(R.color.font_color_7)
                            )
                        else
                            mutableListOf(
                                R.drawable.icon_disable,
                                colorOf(R.color.high_light_color_1),
                                colorOf(R.color.high_light_color_2),
                                colorOf(R.color.high_light_color_3),
                                colorOf(R.color.high_light_color_4),
                                colorOf(R.color.high_light_color_5),
                                colorOf(R.color.high_light_color_6)
                            )
                    )
                    .setOnItemClickListener { dialog, color ->
                        dialog.dismiss()
                        if (txtOrTxtBg) {
                            mBinding.richEditor.setTextColor(color)
                        } else {
                            // The icon_disable item sets a white background instead of passing the
                            // resource id on as a colour.
                            if (color == R.drawable.icon_disable) {
                                mBinding.richEditor.setTextBackgroundColor(colorOf(R.color.white))
                            } else {
                                mBinding.richEditor.setTextBackgroundColor(color)
                            }
                        }
                    }
                    .setSpanCount(5)
                    .build()
            )
            .build().show(supportFragmentManager, "grid")
    }

    /**
     * Public and wrapped in runOnUiThread, so it can be called from a non-UI thread.
     */
    fun countTextSize(length: Int) {
        runOnUiThread {
            contentNumText = if (length <= 0) "" else "${length}字/"
            showSaveText()
        }
    }

    private fun showSaveText() {
        mBinding.tvSaveText.text = "$contentNumText$saveText"
    }

    /** 点击返回 */
    override fun onBackPressed() {
        // Starts the same autosave as the debounce, after the default back handling has run.
        super.onBackPressed()
        goNextOrPreview(false, true)
    }

    private fun onTitleSaveContent() {
        // Debounce: removing any pending message before reposting means a burst of typing gives
        // one save, one second after the last keystroke.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    fun onSaveContent() {
        // Public entry point for autosave; it posts to the UI thread before starting
        // goNextOrPreview.
        runOnUiThread {
            goNextOrPreview(false, true)
        }
    }
}
