/*
 * Collects an image vote in one PublicImageModel: its options, start and end times, a per-user
 * vote limit, a multiple-choice flag and a background image. The model is read from the "model"
 * intent extra and returned under the same key with RESULT_OK. initParams loads the model and the
 * allowed per-user range, and initView then fills the views from it. Before a picker opens, the
 * chosen target is recorded in uploadType (and item, for an option); onActivityResult drops GIF
 * paths and uploads the rest, and the upload's completion writes the URL into that target.
 */
package com.ralnenor.module_community.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.ralnenor.creator.interface_.ItemChildClickListner
import com.ralnenor.creator.interface_.ItemClickListner
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.adapter.CommunityVoteAdapter
import com.ralnenor.module_community.model.PublicImageModel
import com.ralnenor.module_community.model.VoteItemModel
import com.ralnenor.module_community.util.getStringPaths
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityPostImagePublicBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.getGifPaths
import com.ralnenor.module_main.utils.uploadFileListSync
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.util.Calendar
import java.util.Date

import me.drarebex.utils.ktx.checkPermissions
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/***
* 添加图文投票activity
*/
class CommunityPostByImagePublicActivity :
    BaseActivity<CommunitPublicViewModel, ActivityCommunityPostImagePublicBinding>() {
    /**
    * 上传文件时区别是上传到ITEM,还是背景
    */
    enum class UploadType{
        /**
         * ITEM sends the uploaded URL to item.url and BACKGROUND sends it to
         * publicImagetModel.backgroundUrl. The choice is made when the upload completes.
         */
        ITEM,BACKGROUND
    }
    /**
     * Built in initView. Touching it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter:CommunityVoteAdapter
    /**
     * The option whose picture is being picked. It is set on an img click together with index =
     * pos, so the upload completion can refresh that adapter row. It is never cleared afterwards.
     */
    var item:VoteItemModel?=null
    /**
    * 选相片的requestcode
    */
    private val REQUESTCODE_ADDIMG_BACKGROUND = 1
    /**
     * The two request codes let onActivityResult tell a background pick from an option pick.
     */
    private val REQUESTCODE_ADDIMG = 2
    var publicImagetModel: PublicImageModel = PublicImageModel()
    /**
     * Upper bound on the number of option rows. It is passed to the adapter and checked before
     * adding or deleting rows.
     */
    var iMax = 100
    /**
     * Shared between onActivityResult, which sets it before an upload starts, and the upload
     * callback, which reads it when the upload completes.
     */
    var uploadType = UploadType.BACKGROUND
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_post_image_public)
    }

    override fun initParams() {
        super.initParams()
        // When there is no extra, the freshly constructed default model is kept.
        val serializable = intent.getSerializableExtra("model")
        if (serializable != null) {
            publicImagetModel = serializable as PublicImageModel
        }
        // When no range is configured, userLiminMin and userLiminMax keep the model's own values.
        var numberRange = Constant.getCommonParamRange(Constant.CommonParamType.VOTE_ACTIVITY_PER_PERSON_PER_DAY_NUM_REANGE)
        if (numberRange != null) {
            publicImagetModel.userLiminMin = numberRange!![0]
            publicImagetModel.userLiminMax = numberRange!![1]
        }
    }

    override fun initView() {
        setTitle("添加图文投票", true)
        // Any start below one day after the epoch, including 0 on a new model, counts as unset.
        // Example: startDate 0 gives start = now and end = now + 86,400,000 ms.
        if (publicImagetModel.startDate < timeStep) {
            publicImagetModel.startDate = System.currentTimeMillis()
            publicImagetModel.endDate = publicImagetModel.startDate + timeStep
        }
        // Only a positive limit is prefilled, so a new model shows an empty field.
        if (publicImagetModel.userLimit > 0){
            mBinding.userLimit.setText(publicImagetModel.userLimit.toString())
        }
        mBinding.userLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                L.d("beforeTextChanged:$s")
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                L.d("onTextChanged:$s")
            }

            // Only warns and stores nothing; submit reads the field again. Example: with a range
            // of 1..10, typing "15" toasts, and a non-numeric entry parses to 0 and toasts if the
            // minimum is above 0.
            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged:$s")
                var length = s?.trim()?.length ?: 0
                if (length > 0) {
                    val intNum = s?.toString()?.toIntOrNull() ?: 0
                    if (intNum < publicImagetModel.userLiminMin || intNum > publicImagetModel.userLiminMax) {
                        toast("请输入合法的投票数量,在" + publicImagetModel.userLiminMin + "至" + publicImagetModel.userLiminMax + "之间")
                    }
                }
            }
        })
        mBinding.startDataTv.text = formatTime(publicImagetModel.startDate, timeFormat)
        mBinding.endDataTv.text = formatTime(publicImagetModel.endDate, timeFormat)
        // The adapter gets the model's asItem list. Later clicks index asItem with adapter
        // positions, so the two are expected to line up.
        adapter = CommunityVoteAdapter(publicImagetModel.asItem, iMax,2, CommunityVoteAdapter.VoteType.IMAGE)
        adapter.setOnItemChildClickListener(object : ItemChildClickListner {
            override fun onItemChildClicked(view: View, pos: Int) {
                // Checked in order: at iMax rows, any tap deletes; otherwise the last row adds a
                // row; otherwise a row is deleted only while itemCount exceeds 3. Example: with
                // itemCount 3, tapping a non-last row only shows the toast.
                if (view.id == R.id.console_iv) {
                    val pics: List<VoteItemModel?> = adapter.data!!
                    if (pics.size >= iMax) {
                        adapter.deletePic(pos)
                    } else if (pos == adapter.itemCount - 1) {
                        addAdapterItem()
                    } else if (adapter.itemCount > 3) {
                        adapter.deletePic(pos)
                    } else {
                        toast("最少要保留两个选项")
                    }
                } else  if (view.id == R.id.img ){
                    //上传图片
                    item = publicImagetModel.asItem[pos]
                    // Remembering the position lets onUploadMediaFile call notifyItemChanged on
                    // this row later.
                    item?.index = pos
                    showPhoto()
                }
            }
        })
        adapter.setOnItemClickListener(object : ItemClickListner {
            override fun onItemClicked(view: View, pos: Int) {
                // A plain tap on the last row adds a row, the same as tapping its console icon.
                if (pos == adapter.itemCount - 1) {
                    addAdapterItem()
                }
            }
        })
        mBinding.selectRv.adapter = adapter
        // The switch writes straight into the model, so no extra step is needed at submit.
        mBinding.switchPush.isChecked = publicImagetModel.multipleChoice
        mBinding.switchPush.setOnCheckedChangeListener { buttonView, isChecked ->
            publicImagetModel.multipleChoice = isChecked
        }
        val backgroundImg = publicImagetModel.backgroundUrl
        // The existing background is shown only when the model already has a URL.
        if (backgroundImg != null){
            Glide.with(mBinding.backgroundIv).load(backgroundImg).into(mBinding.backgroundIv)
        }
    }
    private val timeFormat = "yyyy-MM-dd HH:mm"
    /**
     * One day in milliseconds, used for the default end time.
     */
    private val timeStep = 24 * 60 * 60 * 1000L
    /**
     * Appends one empty VoteItemModel unless the adapter already holds iMax entries. The !! throws
     * if the adapter data is null.
     */
    fun addAdapterItem() {
        val pics = adapter.data!!
        if (pics.size >= iMax) {
            return
        }
        val list = ArrayList<VoteItemModel>()
        list.add(VoteItemModel())
        adapter.addPics(list)
    }

    fun onClick(view: View) {
        // The keyboard is hidden first, so an open userLimit keyboard does not cover the picker.
        KeyBoardUtils.hideKeyboard(view)
        when (view.id) {
            R.id.start_date_layout -> {
                // The selectable range runs from now to a Calendar set to the year + 100, with the
                // month index moved by one and the same day.
                val selectedDate = Calendar.getInstance()
                selectedDate.time = Date(System.currentTimeMillis())
                val startDate = Calendar.getInstance()
                startDate[selectedDate[Calendar.YEAR] + 100, selectedDate[Calendar.MONTH] + 1] =
                    selectedDate[Calendar.DAY_OF_MONTH]
                val endDate = Calendar.getInstance()
                endDate.time = Date(if (publicImagetModel.startDate == 0L) System.currentTimeMillis() else publicImagetModel.startDate)
                // The picker shows year, month, day, hour and minute, without seconds. It opens at
                // the model's start time, or at now when the start is 0.
                TimePickerBuilder(this) { date, _ ->
                    if (date.time < System.currentTimeMillis() - 59 * 1000) {
                        toast("活动开始时间不能早于当前时间")
                        publicImagetModel.startDate = System.currentTimeMillis()
                    } else {
                        publicImagetModel.startDate = date.time
                    }
                    mBinding.startDataTv.text = formatTime(publicImagetModel.startDate, timeFormat)
                }.setType(booleanArrayOf(true, true, true, true, true, false)).setRangDate(selectedDate, startDate).setDate(endDate)
                    .setCancelColor(resources.getColor(R.color.text_666))
                    .setSubmitColor(resources.getColor(R.color.color_primary)).build().show()
            }
            R.id.end_date_layout -> {
                val selectedDate = Calendar.getInstance()
                selectedDate.time = Date(System.currentTimeMillis())
                val startDate = Calendar.getInstance()
                startDate[selectedDate[Calendar.YEAR] + 100, selectedDate[Calendar.MONTH] + 1] =
                    selectedDate[Calendar.DAY_OF_MONTH]
                val endDate = Calendar.getInstance()
                // Opens at the stored end time, or at now when the end is 0.
                endDate.time =
                    if (publicImagetModel.endDate == 0L) selectedDate.time else Date(
                        publicImagetModel.endDate
                    )
                // Checks only against the current time. The end-after-start rule is enforced in
                // submit.
                TimePickerBuilder(this) { date, _ ->
                    if (date.time < System.currentTimeMillis() - 59 * 1000) {
                        toast("活动结束时间不能早于当前时间")
                        publicImagetModel.endDate = System.currentTimeMillis()
                    } else {
                        publicImagetModel.endDate = date.time
                    }
                    mBinding.endDataTv.text = formatTime(publicImagetModel.endDate, timeFormat)
                }.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(selectedDate, startDate).setDate(endDate)
                    .setCancelColor(resources.getColor(R.color.text_666))
                    .setSubmitColor(resources.getColor(R.color.color_primary)).build().show()
            }
            R.id.background_layout -> {
                showBackgroundPhoto()
            }
            R.id.create_text -> {
                submit()
            }
        }
    }

    /**
     * Validation stops at the first failure with a toast: options present, each with text and
     * image, start before end, a parseable limit of at least 1 inside the range, and a background
     * set.
     */
    private fun submit() {
        if (publicImagetModel.asItem.isNullOrEmpty()) {
            toast("数据项为空，请增加投票项！")
            return
        }
        for (votingItem in publicImagetModel.asItem) {
            //必须填写内容
            if (votingItem.context.isNullOrEmpty()) {
                toast("数据项为空，请补全数据项！")
                return
            }
            if (votingItem.url.isNullOrEmpty()){
                toast("数据项"+votingItem.context+"，请设置图片！")
                return
            }
        }
        // Equal times are rejected too, so the end must be strictly later than the start.
        if (publicImagetModel.startDate >= publicImagetModel.endDate) {
            toast("活动结束时间不能早于开始时间")
            return
        }
        try {
            // toInt throws on blank or non-numeric text, which the catch turns into a toast. The
            // parsed value is stored in the model even when a later check rejects it.
            publicImagetModel.userLimit = mBinding.userLimit.text.toString().toInt()
            if (publicImagetModel.userLimit < 1){
                toast("请输入合法的投票数量")
                return
            }
        }catch (e:Exception){
            toast("请输入合法的投票数量")
            return
        }

        if (publicImagetModel.userLimit < publicImagetModel.userLiminMin ||publicImagetModel.userLimit > publicImagetModel.userLiminMax){
            toast("请输入合法的投票数量,在" + publicImagetModel.userLiminMin + "至" + publicImagetModel.userLiminMax + "之间")
            return
        }
        if (publicImagetModel.backgroundUrl.isNullOrEmpty()){
            toast("请设置背景图")
            return
        }
        // The launching intent is reused, so its extras go back to the caller along with the
        // updated model.
        val intent: Intent = intent
        val bundle = Bundle()
        bundle.putSerializable("model", publicImagetModel)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Same permission check and picker as showPhoto, but with the background request code and the
     * extra arguments true, 16, 9.
     */
    fun showBackgroundPhoto() {
        checkPermissions({
            goCommunitySelectPics(
                REQUESTCODE_ADDIMG_BACKGROUND, PictureMimeType.ofImage(),
                1, true,16, 9
            )
        }, 65288, 65281
        )
    }

    fun showPhoto() {
        checkPermissions({
            goCommunitySelectPics(
                REQUESTCODE_ADDIMG, PictureMimeType.ofImage(),
                1
            )
        }, 65288, 65281
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. The isNotEmpty guard is what stops an upload when nothing
        // comes back.
        if (requestCode == REQUESTCODE_ADDIMG_BACKGROUND) {
            val list = PictureSelector.obtainMultipleResult(data)
            // Background picks take the cut paths, while option picks take the plain string paths.
            val paths: ArrayList<String>  = list.getCutPaths()
            val gifs: ArrayList<String> = list.getGifPaths()
            L.e("allpics =" + paths)
            L.e("gifs =" + gifs)
            // Only non-GIF paths are uploaded.
            paths.removeAll(gifs)
            L.e("jpgs =" + paths)
            if (list.isNotEmpty()) {
                uploadType = UploadType.BACKGROUND
                onUploadMediaFile(paths)
            }

        }else if (requestCode == REQUESTCODE_ADDIMG) {
            val list = PictureSelector.obtainMultipleResult(data)
            val paths: ArrayList<String>  = list.getStringPaths()
            val gifs: ArrayList<String> = list.getGifPaths()
            L.e("allpics =" + paths)
            L.e("gifs =" + gifs)
            paths.removeAll(gifs)
            L.e("jpgs =" + paths)
            if (list.isNotEmpty()) {
                uploadType = UploadType.ITEM
                onUploadMediaFile(paths)
            }
        }
    }
    fun setTitle(
        titleStr: String,
        displayBack: Boolean = false,
        resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {
        val toolbar = mBinding.toolbar
        // Clearing the activity title keeps the action bar from drawing it, so titleStr shows only
        // in the toolbar's first child, and only if that child is a TextView.
        title = ""
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayBack)
        }
        // A resIcon of 0 keeps the default up indicator.
        if (resIcon != 0) {
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(resIcon)
            }
        }

        toolbar.visibility = View.VISIBLE
        val view = toolbar.getChildAt(0)
        if (view is TextView) {
            view.text = titleStr
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Back via home finishes without setResult, so the caller receives RESULT_CANCELED and
            // the model is not returned.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * 上传选择的图片
     * @param MediaFileList
     */
    private fun onUploadMediaFile(MediaFileList: ArrayList<String>) {
        // The callbacks hop to the UI thread with runOnUiThread before touching views or showing
        // toasts.
        L.e("上传到服务器地址 =" +MediaFileList)
        showLoading()
        val listUrl = ArrayList<String>()
        uploadFileListSync(this, MediaFileList, object : IUploadCallBack {
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败,$msg")
                }
            }

            // Each reported URL is appended to listUrl, but only the URL that arrives with
            // complete = true is applied to the target. Since a single image is picked, that is
            // normally the one file.
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                listUrl.add(url)
                if (complete) {
                    runOnUiThread {
                        hideLoading()
                        when(uploadType){
                            UploadType.BACKGROUND -> {
                                publicImagetModel.backgroundUrl = url
                                Glide.with(mContext).load(publicImagetModel.backgroundUrl ?: R.drawable.default_bg_mine).into(mBinding.backgroundIv)
                            }
                            UploadType.ITEM -> {
                                item?.url = url
                                item?.let {
                                    // Refreshes the row recorded when the image was tapped.
                                    adapter.notifyItemChanged(it.index)
                                }
                            }
                        }

                    }
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                    // Shows a one-based file counter and the percent. Example: the second of three
                    // files at 40 reads "2/3个  40%".
                    loadingTxt("${index + 1}/${MediaFileList.size}个  $percentCurrent%")
                }
            }
        })
    }

}
