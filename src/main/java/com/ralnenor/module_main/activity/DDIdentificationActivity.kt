/*
 * Shows the certification page: on each resume it fetches real-name verification status and then
 * the certification record, and renders one of three panels: the list of certification types, a
 * success card, or a disabled panel. When the u_id extra names someone other than the logged-in
 * user, the real-name step is skipped and only that user's record is fetched and shown. Click
 * handlers read idIdentifyModel and userCertModel, which only the fetch callbacks fill, so buttons
 * act as "not verified" until getIdVerifyInfo answers. Sub-pages are started with request code 1,
 * and a RESULT_OK from any of them closes this page, as does a new intent carrying
 * identifyComplete.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.disable
import com.ralnenor.lib_base.ext.enable
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityDdidentificationBinding
import com.ralnenor.module_main.little_report.ReporterPeopleDetailActivity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.DDIdentifyModel
import com.ralnenor.module_main.model.IdIdentifyModel
import com.ralnenor.module_main.utils.showClosableDialog
import com.ralnenor.module_main.vm.DDIdentificationViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast

/**
 * The type arguments tie the base class to the view model that makes the network calls and to the
 * binding generated for R.layout.activity_ddidentification.
 */
class DDIdentificationActivity :
    BaseActivity<DDIdentificationViewModel, ActivityDdidentificationBinding>() {

    /**
     * User id read from the u_id extra; null means the page shows the logged-in user. It is
     * compared as a string against getUserInfo().u_id in onResume and initSuccessView.
     */
    private var uIdExtra: String? = null

    /**
     * Real-name result cached by the getIdVerifyInfo callback. It stays null on another user's
     * page, so isIdIdentification is false there and the edit button on the success card does
     * nothing.
     */
    private var idIdentifyModel: IdIdentifyModel? = null

    /**
     * Latest certification record, set by initCerStatus. While it is null every type and status
     * comparison below is false, so a click falls through to the application page.
     */
    private var userCertModel: DDIdentifyModel? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ddidentification)
    }

    /**
     * The six certification buttons share one pattern keyed by a type code: 11 personal, 12
     * interest, 21 media, 22 government, 31 other organisation, 23 MCN. Without real-name
     * verification a dialog is shown. Otherwise status 0 for the same type shows a pending toast,
     * status 1 opens that type's success page, and anything else opens its application page.
     */
    override fun initViewObservable() {
        //个人认证
        mBinding.tvGoPersonalCer.onDebouncedClick {
            if (isIdIdentification()) {
                if (userCertModel?.user_cert_type == 11 && userCertModel?.status == 0) {
                    toast("审核中")
                    return@onDebouncedClick
                }
                // Type and status must both match. A status of 1 on a different type falls through
                // to the application page for this one.
                if (userCertModel?.user_cert_type == 11 && userCertModel?.status == 1) {
                    startActivityForResult(
                        Intent(
                            this,
                            DDPersonalIdentificationSuccessActivity::class.java
                        ), 1
                    )
                    return@onDebouncedClick
                }
                // Request code 1 means a RESULT_OK from the application page finishes this
                // activity in onActivityResult.
                startActivityForResult(
                    Intent(
                        this,
                        DDPersonalIdentificationActivity::class.java
                    ), 1
                )
            } else {
                showIdIdentificationDialog()
            }
        }
        //兴趣认证
        mBinding.tvGoInterestCer.onDebouncedClick {

            if (isIdIdentification()) {
                if (userCertModel?.user_cert_type == 12 && userCertModel?.status == 0) {
                    toast("审核中")
                    return@onDebouncedClick
                }
                if (userCertModel?.user_cert_type == 12 && userCertModel?.status == 1) {
                    startActivityForResult(
                        Intent(
                            this,
                            DDInterestIdentificationSuccessActivity::class.java
                        ), 1
                    )
                    return@onDebouncedClick
                }
                startActivityForResult(
                    Intent(
                        this,
                        DDInterestIdentificationActivity::class.java
                    ), 1
                )
            } else {
                showIdIdentificationDialog()
            }
        }

        //媒体认证
        mBinding.tvGoMediaCertification.onDebouncedClick {

            if (isIdIdentification()) {
                if (userCertModel?.user_cert_type == 21 && userCertModel?.status == 0) {
                    toast("审核中")
                    return@onDebouncedClick
                }
                if (userCertModel?.user_cert_type == 21 && userCertModel?.status == 1) {
                    startActivityForResult(
                        Intent(
                            this,
                            DDMediaIdentificationSuccessActivity::class.java
                        ), 1
                    )
                    return@onDebouncedClick
                }
                startActivityForResult(
                    Intent(
                        this,
                        DDMediaIdentificationActivity::class.java
                    ), 1
                )
            } else {
                showIdIdentificationDialog()
            }
        }

        //政府认证
        mBinding.tvGoGovernmentCertification.onDebouncedClick {
            if (isIdIdentification()) {
                if (userCertModel?.user_cert_type == 22 && userCertModel?.status == 0) {
                    toast("审核中")
                    return@onDebouncedClick
                }
                if (userCertModel?.user_cert_type == 22 && userCertModel?.status == 1) {
                    startActivityForResult(
                        Intent(
                            this,
                            DDGovernmentIdentificationSuccessActivity::class.java
                        ), 1
                    )
                    return@onDebouncedClick
                }
                startActivityForResult(
                    Intent(
                        this,
                        DDGovernmentIdentificationActivity::class.java
                    ), 1
                )
            } else {
                showIdIdentificationDialog()
            }
        }

        //其他机构认证
        mBinding.tvGoOtherCertification.onDebouncedClick {
            if (isIdIdentification()) {
                if (userCertModel?.user_cert_type == 31 && userCertModel?.status == 0) {
                    toast("审核中")
                    return@onDebouncedClick
                }
                if (userCertModel?.user_cert_type == 31 && userCertModel?.status == 1) {
                    startActivityForResult(
                        Intent(
                            this,
                            DDOtherOrgansIdentificationSuccessActivity::class.java
                        ), 1
                    )

                    return@onDebouncedClick
                }
                startActivityForResult(
                    Intent(
                        this,
                        DDOtherOrgansIdentificationActivity::class.java
                    ), 1
                )
            } else {
                showIdIdentificationDialog()
            }
        }

        //MCN认证
        mBinding.tvGoMCNCertification.onDebouncedClick {
            if (isIdIdentification()) {
                if (userCertModel?.user_cert_type == 23 && userCertModel?.status == 0) {
                    toast("审核中")
                    return@onDebouncedClick
                }
                if (userCertModel?.user_cert_type == 23 && userCertModel?.status == 1) {
                    // MCN goes through startMcnActivity with a numeric argument instead of a
                    // direct startActivityForResult: 3 for an approved record, and 2 or 1 below.
                    startMcnActivity(this, 3)
                    return@onDebouncedClick
                }
                // A rejected MCN record picks the argument from red_people_list: 2 when it has
                // entries, 1 when it is empty or null. For example, a list of three entries passes
                // 2.
                if (userCertModel?.user_cert_type == 23 && userCertModel?.status == -1) {
                    val size = userCertModel?.red_people_list?.size ?: 0
                    if (size > 0) {
                        startMcnActivity(this, 2)
                    } else {
                        startMcnActivity(this, 1)
                    }

                    return@onDebouncedClick
                }
                // No record, a record of another type, or any other MCN status passes 1, the same
                // as a rejected record with an empty list.
                startMcnActivity(this, 1)
            } else {
                showIdIdentificationDialog()
            }
        }
        //小记者认证
        mBinding.tvGoReportCer.onDebouncedClick {
            // The reporter button skips both the real-name check and the certification record.
            start(ReporterPeopleDetailActivity::class.java)
        }
    }

    /**
     * u_cert and u_status must both equal 1. A null model, before getIdVerifyInfo answers or on
     * another user's page, gives false.
     */
    private fun isIdIdentification(): Boolean =
        idIdentifyModel?.u_cert == 1 && idIdentifyModel?.u_status == 1

    /**
     * Dialog that offers to open IDIdentifyActivity; closing it does nothing further.
     */
    private fun showIdIdentificationDialog() {
        showClosableDialog(
            context = this,
            content = "您尚未进行实名认证，请先完成实名认证。",
            buttonText = "去认证",
            confirmAction = {
                start(IDIdentifyActivity::class.java)
            },
            closeAction = {}
        )

    }

    /**
     * A later launch with identifyComplete=true, as sent by goFinishDDIdentificationActivity,
     * closes this page. Android only calls onNewIntent when an existing instance receives the
     * intent, which depends on launch mode or intent flags.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("identifyComplete", false) == true) {
            finish()
        }
    }

    override fun initView() {
        // Read only here; a later onNewIntent does not update it.
        uIdExtra = intent.getStringExtra("u_id")
    }

    override fun onResume() {
        super.onResume()
        // A resume that arrives while the page is closing does not start new requests.
        if (isFinishing || isDestroyed) return
        // Another user's page: fetch only their record. u_id is turned into a string, so for
        // example u_id 42 with extra "42" counts as the own page and takes the path below.
        if (uIdExtra != null && getUserInfo().u_id.toString() != uIdExtra) {
            // uIdExtra is a var, so the compiler cannot smart-cast it; the non-null check on the
            // line above is what the !! relies on.
            mViewModel.getUserCertification(uIdExtra!!, {
                initCerStatus(it)
            }, {
                mBinding.clSuccess.gone()
                mBinding.clIdIdentificationDisable.gone()
                mBinding.clIdIdentification.visible()
                toast(it)
            })
            return
        }
        val userInfo = getUserInfo()
        mBinding.ivAvatar.load(userInfo.avatar, R.drawable.default_avatar)
        mBinding.tvUserName.text = userInfo.u_nickname
        //获取实名制信息 有此认证才可进行以下认证
        mViewModel.getIdVerifyInfo({
            idIdentifyModel = it
            if (it.u_cert == 1 && it.u_status == 1) {
                mBinding.identificationStatus.text = "实名认证已完成"
                mBinding.identificationStatus.onDebouncedClick {
                    start(IDIdentifyActivity::class.java)
                }
                //获取个人认证信息
                mViewModel.getUserCertification(null, { initCerStatus(it) }, {})
            } else if (it.u_status == 2) {
                // u_status 2 is tested before u_cert 2, so a model with both values gets the
                // disabled panel.
                mBinding.clIdIdentificationDisable.visible()
                //两个认证页面都不显示
                mBinding.clIdIdentification.gone()
                mBinding.clDDCert.gone()
                mBinding.clSuccess.gone()
                mBinding.tvEditHint.gone()
                // Fetched again here to fill the disabled panel's own avatar and name views, which
                // differ from the ones set above.
                val userInfo = getUserInfo()
                mBinding.apply {
                    ivDisableAvatar.load(userInfo.avatar, R.drawable.default_avatar)
                    tvDisableUserName.text = userInfo.u_nickname
                }
            } else if (it.u_cert == 2) {
                //顶端认证页面
                showIDCerAndDDCer()
                mBinding.identificationStatus.text = "实名认证已重置"
                mBinding.identificationStatus.onDebouncedClick {
                    start(IDIdentifyActivity::class.java)
                }
                // Marks only the row matching u_cert_type. No record is fetched in this branch, so
                // userCertModel keeps whatever it held before.
                initCerStatusByIdCer(it)
            } else {
                showIDCerAndDDCer()
                mBinding.identificationStatus.text =
                    "实名认证未完成"
                mBinding.identificationStatus.onDebouncedClick {
                    start(IDIdentifyActivity::class.java)
                }
            }
        }, {})
    }

    /**
     * Maps u_cert_type to one row and marks it for re-certification in the primary colour; a code
     * outside the six types changes nothing. A null reset message shows as empty text.
     */
    private fun initCerStatusByIdCer(model: IdIdentifyModel) {
        when (model.u_cert_type) {
            11 -> {
                mBinding.tvGoPersonalCer.text = "重新认证"
                mBinding.tvPersonalFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                mBinding.tvPersonalFailedReason.text = model.u_cert_reset_msg ?: ""
            }
            12 -> {
                mBinding.tvGoInterestCer.text = "重新认证"
                mBinding.tvInterestFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                mBinding.tvInterestFailedReason.text = model.u_cert_reset_msg ?: ""
            }
            21 -> {
                mBinding.tvGoMediaCertification.text = "重新认证"
                mBinding.tvMediaFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                mBinding.tvMediaFailedReason.text = model.u_cert_reset_msg ?: ""
            }
            22 -> {
                mBinding.tvGoGovernmentCertification.text = "重新认证"
                mBinding.tvGovernmentFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                mBinding.tvGovernmentFailedReason.text = model.u_cert_reset_msg ?: ""
            }
            23 -> {
                mBinding.tvGoMCNCertification.text = "重新认证"
                mBinding.tvMCNFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                mBinding.tvMCNFailedReason.text = model.u_cert_reset_msg ?: ""
            }
            31 -> {
                mBinding.tvGoOtherCertification.text = "重新认证"
                mBinding.tvOtherFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                mBinding.tvOtherFailedReason.text = model.u_cert_reset_msg ?: ""
            }
        }
    }

    /**
     * Puts the list into its neutral state: list visible, other panels and the hint hidden, labels
     * and descriptions reset, all six buttons enabled. Callers then override single rows on top of
     * this.
     */
    private fun showIDCerAndDDCer() {
        mBinding.clIdIdentification.visible()
        mBinding.clSuccess.gone()
        mBinding.clIdIdentificationDisable.gone()
        mBinding.tvEditHint.gone()
        editResetText()
        editEnable()
    }

    override fun initData() {
        setLoadSir(mBinding.clContent)
    }

    override fun pageTitle(): String = "顶端认证"

    /**
     * This helper and the five after it each disable the five buttons other than their own type,
     * so the pending type's button is the only one left enabled. Here only the other-organisation
     * button stays enabled. None of them touch the reporter button, and editEnable undoes them.
     */
    private fun otherEnable() {
        mBinding.tvGoMediaCertification.disable()
        mBinding.tvGoGovernmentCertification.disable()
        mBinding.tvGoMCNCertification.disable()
        mBinding.tvGoPersonalCer.disable()
        mBinding.tvGoInterestCer.disable()
    }

    private fun govermentEnable() {
        mBinding.tvGoMediaCertification.disable()
        mBinding.tvGoPersonalCer.disable()
        mBinding.tvGoMCNCertification.disable()
        mBinding.tvGoOtherCertification.disable()
        mBinding.tvGoInterestCer.disable()
    }

    private fun mediaEnable() {
        mBinding.tvGoPersonalCer.disable()
        mBinding.tvGoInterestCer.disable()
        mBinding.tvGoGovernmentCertification.disable()
        mBinding.tvGoMCNCertification.disable()
        mBinding.tvGoOtherCertification.disable()

    }

    private fun personEnable() {
        mBinding.tvGoInterestCer.disable()
        mBinding.tvGoMediaCertification.disable()
        mBinding.tvGoGovernmentCertification.disable()
        mBinding.tvGoMCNCertification.disable()
        mBinding.tvGoOtherCertification.disable()
    }

    private fun interestEnable() {
        mBinding.tvGoPersonalCer.disable()
        mBinding.tvGoMediaCertification.disable()
        mBinding.tvGoGovernmentCertification.disable()
        mBinding.tvGoMCNCertification.disable()
        mBinding.tvGoOtherCertification.disable()
    }

    /**
     * Leaves only the MCN button enabled while an MCN application with status 0 is pending.
     */
    private fun mcnEnable() {
        mBinding.tvGoInterestCer.disable()
        mBinding.tvGoMediaCertification.disable()
        mBinding.tvGoGovernmentCertification.disable()
        mBinding.tvGoPersonalCer.disable()
        mBinding.tvGoOtherCertification.disable()
    }

    /**
     * 恢复各认证按钮为可点击状态
     */
    private fun editEnable() {
        // tvGoReportCer is not touched here; its enabled state is set only from loadReportData.
        mBinding.apply {
            tvGoPersonalCer.enable()
            tvGoInterestCer.enable()
            tvGoMediaCertification.enable()
            tvGoGovernmentCertification.enable()
            tvGoMCNCertification.enable()
            tvGoOtherCertification.enable()
        }
    }

    /**
     * Restores each row's default label and grey description. This undoes both the reset marks
     * from initCerStatusByIdCer and the rejection marks from initCerStatus, and leaves the
     * reporter row alone.
     */
    private fun editResetText() {
        mBinding.apply {
            tvGoPersonalCer.text = "去认证"
            tvGoInterestCer.text = "去认证"
            tvGoMediaCertification.text = "去认证"
            tvGoGovernmentCertification.text = "去认证"
            tvGoMCNCertification.text = "去认证"
            tvGoOtherCertification.text = "去认证"

            tvPersonalFailedReason.setTextColor(resources.getColor(R.color.font999))
            tvPersonalFailedReason.text = "适用于各行业中个人身份的认证，比如医生、教师、各政府单位人员等"

            tvInterestFailedReason.setTextColor(resources.getColor(R.color.font999))
            tvInterestFailedReason.text = "适用于在某个领域持续贡献优质内容的的创作者，如音乐达人、美食自媒体等"

            tvMediaFailedReason.setTextColor(resources.getColor(R.color.font999))
            tvMediaFailedReason.text = "适用于新闻媒体、企业类机构认证"

            tvGovernmentFailedReason.setTextColor(resources.getColor(R.color.font999))
            tvGovernmentFailedReason.text = "适用于国家及政府相关单位的认证"

            tvMCNFailedReason.setTextColor(resources.getColor(R.color.font999))
            tvMCNFailedReason.text = "适用于各红人机构的认证"

            tvOtherFailedReason.setTextColor(resources.getColor(R.color.font999))
            tvOtherFailedReason.text = "适用于其他组织的认证"
        }
    }

    /**
     * Replaces every other panel with the success card, including clDDCert, which
     * showIDCerAndDDCer never makes visible again.
     */
    private fun initSuccessView(model: DDIdentifyModel) {
        mBinding.clSuccess.visible()
        mBinding.clDDCert.gone()
        mBinding.clIdIdentificationDisable.gone()
        mBinding.clIdIdentification.gone()
        mBinding.ivSuccessAvatar.load(
            model.u_avatar, R.drawable.default_avatar
        )
        // The icon comes from the first digit of the type code: 11 and 12 start with 1 and get the
        // profession icon, while 21, 22, 23 and 31 get the agency icon.
        mBinding.ivSuccessIcon.setImageResource(
            if (model.user_cert_type.toString()
                    .startsWith("1")
            ) R.drawable.icon_profession_identify else R.drawable.icon_agency_identify
        )
        mBinding.tvUserSuccessName.text = model.u_nickname
        getCertTypeName(model)
        mBinding.tvCerTime.text = "认证时间：${model.u_cert_occupation_time}"
        // The edit entry is hidden on another user's page, using the same comparison as onResume.
        if (uIdExtra != null && getUserInfo().u_id.toString() != uIdExtra) {
            mBinding.tvGoEditCer.gone()
        } else {
            mBinding.tvGoEditCer.visible()
        }
        // Does nothing while idIdentifyModel is null. Government (22) calls start directly while
        // the other types use their go helpers, and any unmatched code, including 31, goes to the
        // other-organisation page.
        mBinding.tvGoEditCer.onDebouncedClick {
            if (idIdentifyModel == null) return@onDebouncedClick
            when (model.user_cert_type) {
                11 -> goPersonalIdentificationSuccessActivity()//个人认证成功
                12 -> goInterestIdentificationSuccessActivity()//兴趣认证成功
                21 -> goDDMediaIdentificationSuccessActivity()//媒体认证成功
                22 -> start(DDGovernmentIdentificationSuccessActivity::class.java)//政府认证
                23 -> goDDMCNSuccessActivity()//MCN成功
                else -> goOtherOrgansIdentificationSuccessActivity()//其他组织认证
            }
        }
    }

    /**
     * Sets the card's title and subtitle from the type code. Organisation types (21, 22, 23 and
     * the else branch) show the name followed by the official-account suffix.
     */
    private fun getCertTypeName(model: DDIdentifyModel) {
        when (model.user_cert_type) {
            11 -> {
                mBinding.apply {
                    // The personal title joins the profession type name and the profession name
                    // with a space.
                    tvCertName.text = "${model.profession_type_name.name} ${model.profession_name.name}"
                    tvCerTypeName.text = "已完成职业认证"
                }
            }
            12 -> {
                mBinding.apply {
                    tvCertName.text = model.interest_name.name.toString()
                    tvCerTypeName.text = "已完成兴趣认证"
                }
            }
            21 -> {
                mBinding.apply {
                    tvCertName.text = "${model.name}官方账号"
                    tvCerTypeName.text = "已完成企业/媒体认证"
                }
            }
            22 -> {
                mBinding.apply {
                    tvCertName.text = "${model.name}官方账号"
                    tvCerTypeName.text = "已完成政府机构认证"
                }
            }
            23 -> {
                mBinding.apply {
                    tvCertName.text = "${model.name}官方账号"
                    tvCerTypeName.text = "已完成MCN认证"
                }
            }
            else -> {
                mBinding.apply {
                    tvCertName.text = "${model.name}官方账号"
                    tvCerTypeName.text = "已完成其他组织认证"
                }
            }
        }
    }

    /**
     * Stores the record, resets the list to defaults, then layers the record's status on top. Both
     * onResume paths reach it.
     */
    fun initCerStatus(model: DDIdentifyModel) {
        userCertModel = model
        mBinding.apply {
            clSuccess.gone()
            clIdIdentificationDisable.gone()
            clIdIdentification.visible()
            editResetText()
            editEnable()
            // u_cert_status 3 skips all per-type handling. If u_cert_cancel_status is also 1, the
            // cancel message is shown in the hint and all six buttons are disabled.
            if (model.u_cert_status==3) {
                if (model.u_cert_cancel_status==1) {
                    tvEditHint.text = model.u_cert_cancel_msg
                    tvEditHint.visible()
                    tvEditHint.isSelected=true
                    tvGoPersonalCer.disable()
                    tvGoInterestCer.disable()
                    tvGoMediaCertification.disable()
                    tvGoGovernmentCertification.disable()
                    tvGoMCNCertification.disable()
                    tvGoOtherCertification.disable()
                }
                // This leaves only the apply block, but the block is the whole method body, so
                // loadReportData is skipped too.
                return@apply
            }
            // Statuses -1 and 2 keep the defaults and also skip the reporter status.
            if (model.u_cert_status == -1 || model.u_cert_status == 2) {
                return@apply
            }
            // For each type, status 0 marks its button pending and disables the other five, status
            // 1 swaps the list for the success card, and status 4 marks a rejection with
            // audit_msg. Other statuses and unknown codes keep the defaults. For example, type 21
            // with status 4 shows the rejection prefix followed by audit_msg on the media row.
            when (model.user_cert_type) {
                11 -> {
                    when (model.status) {
                        0 -> {
                            tvGoPersonalCer.text = "审核中"
                            personEnable()
                        }
                        1 -> initSuccessView(model)
                        4 -> {
                            tvGoPersonalCer.text = "重新认证"
                            tvPersonalFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                            tvPersonalFailedReason.text = "审核未通过：" + model.audit_msg
                        }
                    }
                }
                12 -> {
                    when (model.status) {
                        0 -> {
                            tvGoInterestCer.text = "审核中"
                            interestEnable()
                        }
                        1 -> initSuccessView(model)
                        4 -> {
                            tvGoInterestCer.text = "重新认证"
                            tvInterestFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                            tvInterestFailedReason.text = "审核未通过：" + model.audit_msg
                        }
                    }
                }
                21 -> {
                    when (model.status) {
                        0 -> {
                            tvGoMediaCertification.text = "审核中"
                            mediaEnable()
                        }
                        1 -> initSuccessView(model)
                        4 -> {
                            tvGoMediaCertification.text = "重新认证"
                            tvMediaFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                            tvMediaFailedReason.text = "审核未通过：" + model.audit_msg
                        }
                    }
                }
                22 -> {
                    when (model.status) {
                        0 -> {
                            tvGoGovernmentCertification.text = "审核中"
                            govermentEnable()
                        }
                        1 -> initSuccessView(model)
                        4 -> {
                            tvGoGovernmentCertification.text = "重新认证"
                            tvGovernmentFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                            tvGovernmentFailedReason.text = "审核未通过：" + model.audit_msg
                        }
                    }
                }
                23 -> {
                    when (model.status) {
                        0 -> {
                            tvGoMCNCertification.text = "审核中"
                            mcnEnable()
                        }
                        1 -> initSuccessView(model)
                        4 -> {
                            tvGoMCNCertification.text = "重新认证"
                            tvMCNFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                            tvMCNFailedReason.text = "审核未通过：" + model.audit_msg
                        }
                    }
                }
                31 -> {
                    when (model.status) {
                        0 -> {
                            tvGoOtherCertification.text = "审核中"
                            otherEnable()
                        }
                        1 -> initSuccessView(model)
                        4 -> {
                            tvGoOtherCertification.text = "重新认证"
                            tvOtherFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                            tvOtherFailedReason.text = "审核未通过：" + model.audit_msg

                        }
                    }
                }
            }
            // Reporter status comes from a separate call, so it can arrive after the rest of the
            // view is drawn. authStatus 2 means approved, 1 rejected, 0 pending, and any other
            // value means not applied.
            mViewModel.loadReportData {
                if (it.authStatus == 2) {
                    mBinding.tvGoReportCer.text = "已认证"
                } else if (it.authStatus == 1) {
                    mBinding.tvGoReportCer.text = "重新认证"
                } else if (it.authStatus == 0) {
                    mBinding.tvGoReportCer.text = "审核中"
                } else {
                    mBinding.tvGoReportCer.text = "去认证"
                }
                // Only the pending state disables the button. For example, authStatus 2 leaves it
                // enabled, so a click opens the reporter detail page again.
                mBinding.tvGoReportCer.isEnabled = it.authStatus != 0

                // Only a rejection shows the reason in the primary colour; every other state
                // restores the grey default label.
                if (it.authStatus == 1) {
                    mBinding.tvReportFailedReason.setTextColor(resources.getColor(R.color.color_primary))
                    mBinding.tvReportFailedReason.text= "审核未通过：" + it.authReason
                } else {
                    mBinding.tvReportFailedReason.setTextColor(resources.getColor(R.color.font999))
                    mBinding.tvReportFailedReason.text="小记者"
                }
            }
        }
    }


    /**
     * Every sub-page is started with request code 1, so a RESULT_OK from any of them closes this
     * page. Other result codes keep it open, and the next onResume refreshes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1) {
            finish()
        }
    }

}

//认证成功
const val IDENTIFY_COMPLETE: String = "identifyComplete"

//身份证认证的请求码
private const val CODE_VERIFY_ID_CARD = 1

/**
 * 跳转认证页面
 */
fun Activity.goDDIdentificationActivity(u_id: String? = null) {
    // u_id is put even when it is null; initView then reads null and shows the logged-in user.
    val intent = Intent(this, DDIdentificationActivity::class.java)
    intent.putExtra("u_id", u_id)
    startActivity(intent)
}

/**
 * 带认证完成标记跳转回认证页面
 */
fun Activity.goFinishDDIdentificationActivity() {
    val intent = Intent(this, DDIdentificationActivity::class.java)
    // Uses the IDENTIFY_COMPLETE constant, whose value equals the literal key that onNewIntent
    // reads.
    intent.putExtra(IDENTIFY_COMPLETE, true)
    startActivity(intent)
}

// Some callers pass the activity as the first argument.
@JvmName("goFinishDDIdentificationActivityWith")
fun goFinishDDIdentificationActivity(activity: Activity) = activity.goFinishDDIdentificationActivity()
