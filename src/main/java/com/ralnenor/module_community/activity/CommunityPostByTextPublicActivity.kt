/*
 * Edits a text-vote configuration held in one PublicTextModel and returns it to the caller as the
 * activity result. initParams takes the model from the "model" extra and loads the per-person vote
 * range. initView fills the views and the option adapter from that model. onClick opens the start
 * and end date pickers, starts background image selection or submits. onActivityResult uploads the
 * picked image and stores its URL as backgroundUrl. Every step reads and mutates the same
 * publicTextModel, which submit validates before handing it back.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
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
import com.ralnenor.module_community.model.PublicTextModel
import com.ralnenor.module_community.model.VoteItemModel
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityPostTextPublicBinding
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

/**
 * 发布文字投票
 */
class CommunityPostByTextPublicActivity :
    BaseActivity<CommunitPublicViewModel, ActivityCommunityPostTextPublicBinding>() {
    /**
     * Passed to goCommunitySelectPics in showSelectPhoto and matched again in onActivityResult, so
     * both must use this value.
     */
    private val REQUESTCODE_ADDIMG = 1
    private val timeFormat = "yyyy-MM-dd HH:mm"
    var publicTextModel = PublicTextModel()
    /**
     * Upper bound on the adapter's item count; it is passed to the adapter and checked in
     * addAdapterItem and in the delete handler.
     */
    var iMax = 100
    lateinit var adapter: CommunityVoteAdapter
    /**
     * One day in milliseconds (1000 * 60 * 60 * 24 = 86,400,000). initView uses it both as the
     * "unset" threshold for startDate and as the default vote length.
     */
    private val timeStep = 1000 * 60 * 60 * 24L
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_post_text_public)
    }

    override fun initParams() {
        super.initParams()
        // Without the extra, the freshly constructed default model is kept.
        val item = intent.getSerializableExtra("model")
        item?.let {
            publicTextModel = it as PublicTextModel
        }
        // Index 0 becomes the minimum and index 1 the maximum; a null range leaves the model's own
        // limits unchanged.
        Constant.getCommonParamRange(Constant.CommonParamType.VOTE_ACTIVITY_PER_PERSON_PER_DAY_NUM_REANGE)
            ?.let {
                publicTextModel.userLiminMin = it[0]
                publicTextModel.userLiminMax = it[1]
            }
    }

    override fun initView() {
        setTitle("添加文字投票", true)

        // A startDate below one day's worth of milliseconds, such as the default 0, counts as
        // unset. The vote then runs from now until exactly 24 hours later.
        if (publicTextModel.startDate < timeStep) {
            publicTextModel.startDate = System.currentTimeMillis()
            publicTextModel.endDate = publicTextModel.startDate + timeStep
        }
        // A limit of 0 or below leaves the field empty, so submit's parse fails until the user
        // types a number.
        if (publicTextModel.userLimit > 0) {
            mBinding.userLimit.setText("${publicTextModel.userLimit}")
        }

        mBinding.userLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                L.d("beforeTextChanged:${s}")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                L.d("onTextChanged:${s}")
            }

            override fun afterTextChanged(editable: Editable?) {
                L.d("afterTextChanged:${editable}")
                // Blank or whitespace-only text is never warned about. The parse uses the
                // untrimmed text, so a value such as " 5" yields null and triggers the warning.
                val length = editable?.trim()?.length ?: 0
                if (length > 0) {
                    // Input that is not an integer or is out of Int range gives null and is warned
                    // about; submit catches the same case with its own try block.
                    val parint = editable?.toString()?.toIntOrNull()
                    if (parint == null || parint < publicTextModel.userLiminMin || parint > publicTextModel.userLiminMax) {
                        toast("请输入合法的投票数量,在${publicTextModel.userLiminMin}至${publicTextModel.userLiminMax}之间")
                    }
                }
            }
        })


        mBinding.startDataTv.text = formatTime(publicTextModel.startDate, timeFormat)
        mBinding.endDataTv.text = formatTime(publicTextModel.endDate, timeFormat)

        adapter = CommunityVoteAdapter(
            publicTextModel.asItem,
            iMax,
            2,
            CommunityVoteAdapter.VoteType.TEXT
        )
        adapter.setOnItemChildClickListener(object : ItemChildClickListner {
            override fun onItemChildClicked(view: View, pos: Int) {

                // At the iMax cap the icon always deletes. Below the cap, the icon on the last row
                // adds a row. On any other row it deletes only when itemCount exceeds 3; with
                // exactly 3 items the user gets the minimum-options toast instead.
                if (view.id == R.id.console_iv) {//点击删除
                    if (adapter.data!!.size >= iMax) {    //达到上限时只能删除
                        adapter.deletePic(pos)
                        return
                    }
                    if (pos == adapter.itemCount - 1) {
                        addAdapterItem()

                    } else {

                        if (adapter.itemCount > 3) {
                            adapter.deletePic(pos)
                        } else {
                            toast("最少要保留两个选项")
                        }
                    }
                }

            }
        })
        // Taps on any row except the last do nothing.
        adapter.setOnItemClickListener(object : ItemClickListner {
            override fun onItemClicked(view: View, pos: Int) {
                //点击最后一项时新增选项
                if (pos == adapter.itemCount - 1) {
                    addAdapterItem()
                }
            }
        })

        mBinding.selectRv.adapter = adapter
        mBinding.switchPush.isChecked = publicTextModel.multipleChoice
        publicTextModel.backgroundUrl?.let {
            Glide.with(mBinding.backgroundIv).load(it).into(mBinding.backgroundIv)
        }
    }

    /**
     * Silently ignored once the data already holds iMax (100) items; otherwise appends one empty
     * VoteItemModel.
     */
    fun addAdapterItem() {
        if (adapter.data!!.size >= iMax) {
            return
        }
        val list = arrayListOf<VoteItemModel>()
        list.add(VoteItemModel())
        adapter.addPics(list)

    }


    fun onClick(v: View) {
        // Hides the keyboard for the tapped view before any picker or navigation.
        KeyBoardUtils.hideKeyboard(v)
        when (v.id) {
            R.id.start_date_layout -> {
                val selectedDate: Calendar = Calendar.getInstance()
                selectedDate.time = Date(System.currentTimeMillis())

                val endDate: Calendar = Calendar.getInstance()
                // The picker range runs from the current moment to 100 years ahead. Month + 1 on
                // December rolls over through Calendar's lenient set.
                endDate.set(
                    selectedDate[Calendar.YEAR] + 100,
                    selectedDate[Calendar.MONTH] + 1,
                    selectedDate[Calendar.DATE]
                )
                val initialDate: Calendar = Calendar.getInstance()
                // A startDate of 0 opens the picker at the current time.
                initialDate.time = Date(
                    if (publicTextModel.startDate == 0L) System.currentTimeMillis() else publicTextModel.startDate
                )

                TimePickerBuilder(this@CommunityPostByTextPublicActivity) { date, v ->

                    if (date.time < System.currentTimeMillis() - (1000 * 59)) {
                        toast("活动开始时间不能早于当前时间")
                        publicTextModel.startDate = System.currentTimeMillis()
                    } else {
                        publicTextModel.startDate = date.time
                    }
                    mBinding.startDataTv.text =
                        formatTime(publicTextModel.startDate, timeFormat)

                }.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(selectedDate, endDate)
                    .setDate(initialDate)
                    .setCancelColor(resources.getColor(R.color.text_666))
                    .setSubmitColor(resources.getColor(R.color.color_primary))
                    .build().show()
            }

            R.id.end_date_layout -> {
                val selectedDate: Calendar = Calendar.getInstance()
                selectedDate.time = Date(System.currentTimeMillis())

                val endDate: Calendar = Calendar.getInstance()
                endDate.set(
                    selectedDate[Calendar.YEAR] + 100,
                    selectedDate[Calendar.MONTH] + 1,
                    selectedDate[Calendar.DATE]
                )
                val initialDate: Calendar = Calendar.getInstance()
                // An endDate of 0 opens the picker at the range start, which is the current time.
                initialDate.time = if (publicTextModel.endDate == 0L) {
                    selectedDate.time
                } else Date(publicTextModel.endDate)

                TimePickerBuilder(this@CommunityPostByTextPublicActivity) { date, v ->
                    // 活动结束时间不能早于当前时间
                    if (date.time < System.currentTimeMillis() - (1000 * 59)) {
                        toast("活动结束时间不能早于当前时间")
                        // As with the start date, a past pick is reset to now. Ordering against
                        // startDate is left to submit.
                        publicTextModel.endDate = System.currentTimeMillis()
                    } else {
                        publicTextModel.endDate = date.time
                    }
                    mBinding.endDataTv.text = formatTime(publicTextModel.endDate, timeFormat)

                }.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setRangDate(selectedDate, endDate)
                    .setDate(initialDate)
                    .setCancelColor(resources.getColor(R.color.text_666))
                    .setSubmitColor(resources.getColor(R.color.color_primary))
                    .build().show()
            }

            R.id.background_layout -> {
                showSelectPhoto()
            }
            R.id.create_text -> {
                submit()
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns. Fields set before that
     * point, such as multipleChoice, stay changed on the model.
     */
    private fun submit() {

        if (publicTextModel.asItem.isNullOrEmpty()) {
            toast("数据项为空，请增加投票项！")
            return
        }
        publicTextModel.asItem.forEach {
            // This return leaves submit itself, not just the forEach lambda, so a single empty
            // option blocks the whole submit.
            if (it.context.isNullOrEmpty()) {
                toast("数据项为空，请补全数据项！")
                return
            }
        }

        // Equal start and end times are rejected as well.
        if (publicTextModel.startDate >= publicTextModel.endDate) {
            toast("活动结束时间不能早于开始时间")
            return
        }


        publicTextModel.multipleChoice = mBinding.switchPush.isChecked

        try {
            // Empty or non-numeric text makes toInt throw, and the catch reports it.
            publicTextModel.userLimit = mBinding.userLimit.text.toString().toInt()
            if (publicTextModel.userLimit < 1) {
                toast("请输入合法的投票数量")
                return
            }
        } catch (e: Exception) {
            toast("请输入合法的投票数量")
            return
        }
        // Example: with a range of 1 to 10, an input of 12 passes the < 1 check but fails here.
        if (publicTextModel.userLimit < publicTextModel.userLiminMin || publicTextModel.userLimit > publicTextModel.userLiminMax) {
            toast("请输入合法的投票数量,在${publicTextModel.userLiminMin}至${publicTextModel.userLiminMax}之间")
            return
        }


        // backgroundUrl is set only by a completed upload in onUploadMediaFile, or carried in with
        // the incoming model.
        if (publicTextModel.backgroundUrl.isNullOrEmpty()) {
            toast("请设置背景图")
            return
        }


        // Reuses the launching intent, so the result carries the original extras with "model"
        // replaced by the edited object.
        var intent = intent
        var bundle = Bundle()
        bundle.putSerializable("model", publicTextModel)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showSelectPhoto() {
        // The selection runs inside the lambda passed to checkPermissions. Its result comes back
        // to onActivityResult under REQUESTCODE_ADDIMG.
        checkPermissions(
            {
                this@CommunityPostByTextPublicActivity.goCommunitySelectPics(
                    REQUESTCODE_ADDIMG,
                    PictureMimeType.ofImage(),
                    1,
                    true,
                    16,
                    9
                )
            },
            65288,
            65281
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GIF paths are removed from the cut paths, so only the remaining images go to
        // onUploadMediaFile.
        if (requestCode == REQUESTCODE_ADDIMG) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val allpics = selectList.getCutPaths()
            val gifpics = selectList.getGifPaths()
            L.e("allpics =${allpics}")
            L.e("gifs =${gifpics}")
            allpics.removeAll(gifpics)
            L.e("jpgs =${allpics}")
            // This tests the selection result, not allpics, so a selection that held only GIFs
            // still calls onUploadMediaFile with an empty list.
            if (selectList.isNullOrEmpty()) {
                return
            }
            onUploadMediaFile(allpics)

        }
    }

    fun setTitle(
        titleStr: String,
        // 是否显示返回箭头
        displayBack: Boolean = false,
        // 返回箭头图标
        resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {

        mBinding.toolbar.apply {
            // Clears the activity title so only the toolbar's first child TextView shows titleStr.
            // This only works if that child really is a TextView.
            this@CommunityPostByTextPublicActivity.title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
            // A resIcon of 0 keeps the action bar's default up indicator.
            if (resIcon != 0) {
                supportActionBar?.setHomeAsUpIndicator(resIcon)
            }
            visibility = View.VISIBLE
            val tv = getChildAt(0)
            if (tv is TextView) {
                tv.text = titleStr
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The back arrow finishes without setResult, so the caller receives no model.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows the loading view until the uploader reports completion or failure. Each callback
     * switches to the UI thread before touching views.
     */
    private fun onUploadMediaFile(localList: ArrayList<String>) {
        L.e("上传到服务器地址 =${localList}")
        showLoading()
        val listUrl = ArrayList<String>()
        uploadFileListSync(this, localList,
            object : IUploadCallBack {
                override fun onFail(msg: String) {
                    runOnUiThread {
                        hideLoading()
                        toast("上传失败," + msg)
                    }
                }

                override fun onNext(isComplete: Boolean, url: String, coverUrl: String?) {
                    // Each reported URL is appended. On the completing call, that call's url
                    // becomes backgroundUrl and is loaded into the background image.
                    listUrl.add(url)
                    if (isComplete) {
                        runOnUiThread {
                            hideLoading()
                            publicTextModel.backgroundUrl = url
                            Glide.with(mContext)
                                .load(
                                    publicTextModel?.backgroundUrl
                                        ?: R.drawable.default_bg_mine
                                ).into(mBinding.backgroundIv)
                        }
                    }
                }

                override fun onProgress(index: Int, percent: Long) {
                    runOnUiThread {
                        // Example: the first of one file at 40 percent shows "1/1个  40%".
                        loadingTxt("${(index + 1)}/${localList.size}个  ${percent}%")
                    }
                }

            })
    }

}
