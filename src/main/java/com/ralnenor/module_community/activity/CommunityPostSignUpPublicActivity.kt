/*
 * Edits the sign-up settings of a post and hands them back. initParams loads the passed
 * PublicSignUpModel and copies its custom fields into customList, initView fills the form from the
 * model, and onClick sends taps to the date pickers, the background picker, the add-field row or
 * submit. The pickers and the upload callback change the model in place. The count, the upload
 * switch and the custom list are read back from the views only in submit, which is the only path
 * that sets a result.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.ComSignUpExtField
import com.ralnenor.module_community.model.PublicSignUpModel
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommunitySignUpAddCustomAdapter
import com.ralnenor.module_main.databinding.ActivityCommunityPostSignUpPublicBinding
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

/**
 * 发布报名: the sign-up part of a post (dates, number of places, whether entrants upload files, background,
 * custom fields to fill). Opened by CommunityPostPublicActivity for a result; returns the PublicSignUpModel
 * under "model".
 */
class CommunityPostSignUpPublicActivity :
    BaseActivity<CommunitPublicViewModel, ActivityCommunityPostSignUpPublicBinding>() {
    /**
     * Request code for the picture picker. onActivityResult acts only on this code.
     */
    private val REQUESTCODE_ADDIMG = 1
    private val timeFormat = "yyyy-MM-dd HH:mm"
    /**
     * One day in milliseconds (1000 × 60 × 60 × 24 = 86 400 000). It is the default length of the
     * sign-up and also the threshold below which startDate counts as unset.
     */
    private val timeStep = 1000 * 60 * 60 * 24L
    /**
     * Replaced by the passed model when there is one; otherwise a fresh model with its defaults is
     * used.
     */
    var publicSignUpModel = PublicSignUpModel()
    /**
     * Working list that the adapter shows. It is written back to the model only in submit, so
     * leaving without submitting drops added or deleted rows.
     */
    private val customList = mutableListOf<ComSignUpExtField>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_post_sign_up_public)
    }

    override fun initParams() {
        super.initParams()
        intent.getSerializableExtra("model")?.let {
            publicSignUpModel = it as PublicSignUpModel
        }
        // The maximum always comes from the common params and overrides whatever the passed model
        // carried. Both the hint and submit's range check use it.
        publicSignUpModel.singUpNumberMax =
            Constant.getCommonParamInt(Constant.CommonParamType.ENROLL_ACTIVITY_MAX_PERSON_NUM)
        // addAll copies references, so the rows here are the same field objects as in the model's
        // own list.
        customList.addAll(publicSignUpModel.customList)
    }

    override fun initView() {
        mBinding.toolbarTitle.text = "添加报名"
        // An unset start (0) becomes now, and the end one day later.
        if (publicSignUpModel.startDate < timeStep) {
            publicSignUpModel.startDate = System.currentTimeMillis()
            // The end is reset together with the start, so any stored end is ignored whenever the
            // start counts as unset.
            publicSignUpModel.endDate = publicSignUpModel.startDate + timeStep
        }
        mBinding.startDataTv.text = formatTime(publicSignUpModel.startDate, timeFormat)
        mBinding.endDataTv.text = formatTime(publicSignUpModel.endDate, timeFormat)
        // A count of 0 leaves the field empty so the hint shows instead.
        if (publicSignUpModel.singUpNumber > 0) {
            mBinding.signUpEt.setText("${publicSignUpModel.singUpNumber}")
        }
        mBinding.signUpEt.hint = "1至${publicSignUpModel.singUpNumberMax}"
        mBinding.switchPush.isChecked = publicSignUpModel.isUpdateFile
        mBinding.rvCustomItem.adapter = CommunitySignUpAddCustomAdapter(customList).apply {
            onClickDelete = {
                if (it in customList.indices) {
                    customList.removeAt(it)
                    notifyItemRemoved(it)
                }
            }
        }
        publicSignUpModel.backgroundUrl?.let {
            Glide.with(mBinding.backgroundIv).load(it).into(mBinding.backgroundIv)
        }
    }

    fun onClick(v: View) {
        KeyBoardUtils.hideKeyboard(v)
        when (v.id) {
            R.id.start_date_layout -> pickTime(true)
            R.id.end_date_layout -> pickTime(false)
            R.id.background_layout -> showSelectPhoto()
            R.id.tvAddCustom -> {
                customList.add(ComSignUpExtField())
                // After add the new blank row sits at index size - 1. submit refuses to finish
                // until the row has a name.
                mBinding.rvCustomItem.adapter?.notifyItemInserted(customList.size - 1)
            }
            R.id.create_text -> submit()
        }
    }

    private fun pickTime(start: Boolean) {
        val now: Calendar = Calendar.getInstance()
        val last: Calendar = Calendar.getInstance()
        // The latest selectable date is 100 years and one month from now. The month is +1, and
        // Calendar rolls December over into the next year.
        last.set(now[Calendar.YEAR] + 100, now[Calendar.MONTH] + 1, now[Calendar.DATE])
        val selected: Calendar = Calendar.getInstance()
        // The picker opens on the stored start or end value.
        selected.time = Date(if (start) publicSignUpModel.startDate else publicSignUpModel.endDate)
        // A choice more than 59 seconds in the past is replaced by now, with a toast. Seconds are
        // not picked (setType), so the slack lets the current minute pass. Start and end are not
        // compared here.
        TimePickerBuilder(this) { date, _ ->
            val time = if (date.time < System.currentTimeMillis() - (1000 * 59)) {
                toast(if (start) "活动开始时间不能早于当前时间" else "活动结束时间不能早于当前时间")
                System.currentTimeMillis()
            } else date.time
            // Only the chosen side changes. A start moved past the end is caught later, by submit.
            if (start) {
                publicSignUpModel.startDate = time
                mBinding.startDataTv.text = formatTime(time, timeFormat)
            } else {
                publicSignUpModel.endDate = time
                mBinding.endDataTv.text = formatTime(time, timeFormat)
            }
        }.setType(booleanArrayOf(true, true, true, true, true, false))
            .setRangDate(now, last)
            .setDate(selected)
            .setCancelColor(resources.getColor(R.color.text_666))
            .setSubmitColor(resources.getColor(R.color.color_primary))
            .build().show()
    }

    private fun submit() {
        // Equal start and end are rejected as well as a reversed pair.
        if (publicSignUpModel.startDate >= publicSignUpModel.endDate) {
            toast("活动结束时间不能早于开始时间")
            return
        }
        // Blank or non-numeric input becomes 0 and then fails the range check, e.g. "abc" → 0 →
        // toast.
        val number = mBinding.signUpEt.text.toString().trim().toLongOrNull() ?: 0
        // With a maximum of 50, "50" passes and "51" fails.
        if (number < 1 || number > publicSignUpModel.singUpNumberMax) {
            toast("请输入合法的报名人数,在1至${publicSignUpModel.singUpNumberMax}之间")
            return
        }
        if (customList.any { it.extFieldName.isNullOrBlank() }) {
            toast("请填写自定义项的名称")
            return
        }
        publicSignUpModel.singUpNumber = number
        publicSignUpModel.isUpdateFile = mBinding.switchPush.isChecked
        // Assigns customList itself, not a copy.
        publicSignUpModel.customList = customList
        val bundle = Bundle()
        bundle.putSerializable("model", publicSignUpModel)
        // The result reuses the incoming intent, with "model" replaced by the edited model.
        setResult(Activity.RESULT_OK, intent.putExtras(bundle))
        finish()
    }

    private fun showSelectPhoto() {
        // The picker starts only from checkPermissions' success lambda. Its result comes back in
        // onActivityResult under REQUESTCODE_ADDIMG.
        checkPermissions({
            this@CommunityPostSignUpPublicActivity.goCommunitySelectPics(
                REQUESTCODE_ADDIMG,
                PictureMimeType.ofImage(),
                1,
                true,
                16,
                9
            )
        }, 65288, 65281)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A pick that yields an empty or null list returns before any
        // upload starts.
        if (requestCode == REQUESTCODE_ADDIMG) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNullOrEmpty()) {
                return
            }
            val pics = selectList.getCutPaths()
            // GIF paths are removed, so a pick made only of GIFs uploads an empty list.
            pics.removeAll(selectList.getGifPaths())
            onUploadMediaFile(pics)
        }
    }

    private fun onUploadMediaFile(localList: ArrayList<String>) {
        showLoading()
        // Loading stays up until onFail or the completing onNext. Every view change is posted with
        // runOnUiThread, so the callbacks can arrive on any thread.
        uploadFileListSync(this, localList, object : IUploadCallBack {
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败," + msg)
                }
            }

            override fun onNext(isComplete: Boolean, url: String, coverUrl: String?) {
                // Only the completing callback is acted on. Its url becomes backgroundUrl and
                // replaces the shown background.
                if (isComplete) {
                    runOnUiThread {
                        hideLoading()
                        publicSignUpModel.backgroundUrl = url
                        Glide.with(mContext).load(url).into(mBinding.backgroundIv)
                    }
                }
            }

            override fun onProgress(index: Int, percent: Long) {
                runOnUiThread {
                    // For example, index 0 at 40% of a one-file list shows "1/1个  40%".
                    loadingTxt("${(index + 1)}/${localList.size}个  ${percent}%")
                }
            }
        })
    }
}
