/*
 * Drives a login screen that signs a user in with a phone number plus SMS code, a phone number
 * plus password, or a Wechat authorization, and hands the result back to whoever launched it.
 * initViewObservable wires the inputs to LoginViewModel calls and observes its LiveData pairs,
 * whose first value is success and whose second is an error message or bind data. Every success
 * path ends in loginFinish, which broadcasts LoginSuccessEvent, may open a follow-up page named by
 * the targetPage extra, and returns RESULT_OK with the login_success flag. The top-level
 * startLogin helpers build the launching intent, and parseLoginResult reads the returned one.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.doOnTextChanged
import cn.sharesdk.wechat.friends.Wechat
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.databinding.ActivityCheckLoginBinding
import com.ralnenor.module_main.event.LoginSuccessEvent
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.loginLog
import com.ralnenor.module_main.utils.setCheckBox
import com.ralnenor.module_main.utils.userBind
import com.ralnenor.module_main.vm.LoginViewModel
import com.gyf.immersionbar.ImmersionBar
import java.util.regex.Pattern
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

/**
 * Screen state is the loginType field plus the visibility and enabled state of views in
 * mBinding.localLoginView; the activity finishes as soon as any login succeeds.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityCheckLoginBinding>() {

    /**
     * Values for the targetPage extra given to startLogin; after a successful login,
     * checkTargetPage matches them to decide which page to open next.
     */
    companion object {
        const val LOGIN_TARGET_PAGE_WRITE_AT_SERIES = "loginTargetPageWriteAtSeries"

        // AI助手
        const val LOGIN_TARGET_PAGE_AI_ASSISTANT = "loginTargetPageAiAssistant"
    }

    /**
     * 登录类型
     * 0：验证码
     * 1：密码
     */
    private var loginType: Int = LOGIN_BY_CODE

    /**
     * Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9: 13812345678 passes,
     * while 12812345678 and 1381234567 fail. It is applied only before sending a code;
     * isLoginEnable checks length alone.
     */
    private val pattern = "^(1[3-9])\\d{9}$"

    /**
     * Registers the translucent regular and Song-font styles through setFontTheme and answers
     * false.
     */
    override fun isCommonTheme(): Boolean {
        setFontTheme(
            R.style.ActivityTranslucentTheme,
            R.style.ActivityTranslucentThemeFontSong
        )
        return false
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_check_login)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The portrait lock is set before super.onCreate and skipped on API level 26, which
        // rejects a fixed orientation for translucent activities such as this one's theme.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mBinding.localLoginView.viewStatus).init()
        // The local login panel is shown, its code button gets a 60-second countdown, and the
        // login button stays disabled until isLoginEnable passes.
        mBinding.localLoginView.root.visible()

        mBinding.localLoginView.cvPhone.mTips = "获取验证码"
        mBinding.localLoginView.cvPhone.mTotalSecond = 60

        mBinding.localLoginView.btnPhoneLogin.isEnabled = false
        // Each Pair key must appear verbatim in the sentence for its bracketed title to become a
        // link that opens the matching web page; links are drawn in the given blue.
        mBinding.localLoginView.cbPhone.setCheckBox(
            "我已阅读并同意《用户协议》和《隐私政策》",
            listOf(
                Pair("《用户协议》") {
                    startWebActivity(
                        context = this,
                        title = "用户协议",
                        url = USER_AGREEMENT_URL
                    )
                },
                Pair("《隐私政策》") {
                    startWebActivity(
                        context = this,
                        title = "隐私政策",
                        url = PRIVACY_POLICY_URL
                    )
                }
            ), Color.parseColor("#2473F3")
        )

    }

    override fun initViewObservable() {
        // A tap anywhere on the root dismisses the keyboard, whichever of the two fields holds
        // focus.
        mBinding.root.onDebouncedClick {
            KeyBoardUtils.hideKeyboard(mBinding.localLoginView.etNumber)
            KeyBoardUtils.hideKeyboard(mBinding.localLoginView.etCode)
        }

        // All three inputs re-run isLoginEnable on every edit, so the button follows the current
        // mode's rule; isLoginEnable ignores the field that the current mode does not use.
        mBinding.localLoginView.etNumber.doOnTextChanged { _, _, _, _ ->
            mBinding.localLoginView.btnPhoneLogin.isEnabled = isLoginEnable()
        }
        mBinding.localLoginView.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.localLoginView.btnPhoneLogin.isEnabled = isLoginEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mBinding.localLoginView.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.localLoginView.btnPhoneLogin.isEnabled = isLoginEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Switching mode swaps which input fields are visible and re-evaluates the button at once,
        // because the two modes need different fields to be filled.
        mBinding.localLoginView.tvLoginType.onDebouncedClick {
            when (this.loginType) {
                LOGIN_BY_CODE -> {
                    this.loginType = LOGIN_BY_PASSWORD
                    mBinding.localLoginView.etPassword.visible()
                    mBinding.localLoginView.etCode.gone()
                    mBinding.localLoginView.cvPhone.gone()
                    mBinding.localLoginView.tvLoginType.text = "验证码登录"
                    mBinding.localLoginView.btnPhoneLogin.isEnabled = isLoginEnable()
                }
                LOGIN_BY_PASSWORD -> {
                    this.loginType = LOGIN_BY_CODE
                    mBinding.localLoginView.etPassword.gone()
                    mBinding.localLoginView.etCode.visible()
                    mBinding.localLoginView.cvPhone.visible()
                    mBinding.localLoginView.tvLoginType.text = "账号密码登录"
                    mBinding.localLoginView.btnPhoneLogin.isEnabled = isLoginEnable()
                }
            }
        }

        mBinding.localLoginView.ivLoginWx.onDebouncedClick {
            login(Wechat.NAME, "WX")
        }

        // Consent is checked first in both modes. The 6 to 18 password length is checked only
        // here, so a 3-character password enables the button but then stops at the toast.
        // setLoading(true) is undone only by a failure result, because a success finishes the
        // activity.
        mBinding.localLoginView.btnPhoneLogin.onDebouncedClick {
            if (!mBinding.localLoginView.cbPhone.isChecked) {
                toast("请阅读并同意《用户协议》与《隐私政策》")
                return@onDebouncedClick
            }
            if (loginType == LOGIN_BY_CODE) {
                mBinding.localLoginView.btnPhoneLogin.setLoading(true)
                mViewModel.captchaLogin(
                    mBinding.localLoginView.etNumber.text.toString(), mBinding.localLoginView.etCode.text.toString()
                )
            } else {
                val length = mBinding.localLoginView.etPassword.text.toString().length
                if (length !in 6..18) {
                    toast("请输入6-18位密码")
                    return@onDebouncedClick
                }
                mBinding.localLoginView.btnPhoneLogin.setLoading(true)
                mViewModel.passwordLogin(
                    mBinding.localLoginView.etNumber.text.toString(),
                    mBinding.localLoginView.etPassword.text.toString()
                )
            }
        }


        mBinding.localLoginView.cvPhone.onDebouncedClick {
            val number = mBinding.localLoginView.etNumber.text.toString()
            // The pattern is compiled again on each click; only a matching number leads to a send
            // request.
            val compile = Pattern.compile(pattern)
            val matcher = compile.matcher(number)
            if (!matcher.matches()) {
                toast("请输入正确的手机号")
                return@onDebouncedClick
            }

            // Disabled before sending so the code cannot be requested twice while the request is
            // in flight. A sent code starts the countdown (it turns the button back on at its end); a failure at once.
            mBinding.localLoginView.cvPhone.isEnabled = false
            // 发送验证码
            mViewModel.sendMsg(number, {
                mBinding.localLoginView.cvPhone.start()
            }, {
                toast("发送失败")
                mBinding.localLoginView.cvPhone.reset()
                mBinding.localLoginView.cvPhone.isEnabled = true
            })

            // 每隔一次点击，3秒后重置倒计时
            if (it.tag != null) {
                // The view tag alternates between null and an empty string on each valid click:
                // the first click sets it, the second clears it and schedules a countdown reset
                // three seconds later on the main thread, the third sets it again, and so on.
                it.tag = null
                Handler().postDelayed({
                    mBinding.localLoginView.cvPhone.reset()
                }, 3000)
            } else {
                it.tag = ""
            }
        }

        // 验证码登录结果
        mViewModel.captchaLoginLiveData.observe(this) {
            // On failure, the message in second is shown and the button leaves its loading state;
            // on success, loading stays on because loginFinish closes the screen.
            if (it.first) {
                loginFinish()
            } else {
                toast(it.second)
                mBinding.localLoginView.btnPhoneLogin.setLoading(false)
            }
        }

        // 密码登录结果
        mViewModel.passwordLoginLiveData.observe(this) {
            if (it.first) {
                loginFinish()
            } else {
                toast(it.second)
                mBinding.localLoginView.btnPhoneLogin.setLoading(false)
            }
        }

        // 第三方登录  这里返回true则进入绑定流程
        mViewModel.needBindLiveData.observe(this) {
            // Hides the spinner shown by login(). When first is true, second goes to bindDDUser,
            // which reports into appAuthLoginLiveData, so the observer below finishes the login or
            // shows the message.
            hideLoading()
            if (it.first) {
                mViewModel.bindDDUser(it.second, mViewModel.appAuthLoginLiveData)
            }
        }

        // 第三方登录结果
        mViewModel.appAuthLoginLiveData.observe(this) {
            hideLoading()
            if (it.first) {
                loginFinish()
            } else {
                toast(it.second)
            }
        }


    }

    /**
     * The steps run in order: log, broadcast LoginSuccessEvent, optionally start the target page,
     * then reuse the launching intent as the result. The literal keys must stay equal to
     * DATA_LOGIN_SUCCESS and DATA_LOGIN_MODEL for parseLoginResult to read them, and the model
     * extra is written back unchanged. finish() then runs the override below.
     */
    private fun loginFinish() {
        loginLog()
        EventBus.getDefault().post(LoginSuccessEvent())
        checkTargetPage()
        val intent = this.intent
        intent.putExtra("login_success", true)
        intent.putExtra("data_login_model", intent.getSerializableExtra("data_login_model"))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null or empty target returns false without navigating. The extra is blanked before acting,
     * so a second call on the same intent does nothing. The AI assistant target opens
     * AIAssistantActivity and returns true; the write-at-series target calls writeAtSeries with
     * GlobalData.atSeriesId and returns false, as does an unknown value.
     */
    private fun checkTargetPage(): Boolean {
        val targetPage = intent.getStringExtra("targetPage")
        if (targetPage.isNullOrEmpty()) {
            return false
        }
        intent.putExtra("targetPage", "")
        when (targetPage) {
            LOGIN_TARGET_PAGE_AI_ASSISTANT -> {
                startActivity(Intent(this, AIAssistantActivity::class.java))
                return true
            }
            LOGIN_TARGET_PAGE_WRITE_AT_SERIES -> {
                writeAtSeries(GlobalData.atSeriesId)
            }
        }
        return false
    }

    /**
     * @param platForm 平台
     * @param authType 授权类型
     */
    private fun login(platForm: String, authType: String) {
        // Uses the same consent check as the phone button. userBind supplies openId, nickname and
        // avatar URL for platForm. The last lambda passed to appAuthLogin runs when the account
        // still needs binding, and it opens the bind screen with request code 1, which
        // onActivityResult handles.
        if (!mBinding.localLoginView.cbPhone.isChecked) {
            toast("请阅读并同意《用户协议》与《隐私政策》")
            return
        }
        userBind(this, platForm) { openId, nickName, headerImageURL ->
            showLoading()
            mViewModel.appAuthLogin(nickName, headerImageURL, openId, authType, {
                // 需要绑定的让去绑
                hideLoading()
                startActivityForResult(bindIntent(openId, nickName, headerImageURL, authType), 1)
            })
        }
    }

    /**
     * Code mode needs an 11-character number and a 6-character code; password mode needs 11
     * characters and any non-empty password. Only lengths are compared, so 12345678901 with code
     * 000000 enables the button.
     */
    private fun isLoginEnable(): Boolean {
        var pass: Boolean
        when (loginType) {
            LOGIN_BY_CODE -> {
                pass = mBinding.localLoginView.etNumber.length() == 11 && mBinding.localLoginView.etCode.length() == 6
            }
            else -> {
                pass = mBinding.localLoginView.etNumber.length() == 11 && mBinding.localLoginView.etPassword.text.isNotEmpty()
            }
        }
        return pass
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the bind screen started by login(). After it returns OK, user info is
        // fetched again into appAuthLoginLiveData, whose observer calls loginFinish on success.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 绑定过去了，再去获取一次用户信息
            mViewModel.getUserInfo(null, mViewModel.appAuthLoginLiveData, isFromThreeLogin = true)
        }

    }

    /**
     * Every exit passes here, whether a success or a back press. When the screen was launched with
     * both isForce and needClear, MainActivity starts first, with loginInvalid true if the user is
     * still not logged in.
     */
    override fun finish() {
        // 强制登录且需要清栈时回到主页
        if (intent.getBooleanExtra("isForce", false) && intent.getBooleanExtra("needClear", false)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("loginInvalid", !isLogin())
            startActivity(intent)
        }
        super.finish()
    }
}

/**
 * With a launcher, the result comes back through it and can be read with parseLoginResult; with
 * null, the screen starts with no result. A given model travels under DATA_LOGIN_MODEL and comes
 * back unchanged on success.
 */
fun Context.startLogin(
    isForce: Boolean = false, needClear: Boolean = false, targetPage: String = "",
    activityResult: ActivityResultLauncher<Intent>?,
    model: LoginSuccessModel? = null
) {
    val intent = Intent(this, LoginActivity::class.java).apply {
        putExtra("isForce", isForce)
        putExtra("needClear", needClear)
        putExtra("targetPage", targetPage)
        model?.let { putExtra(DATA_LOGIN_MODEL, model) }
    }
    if (activityResult == null) {
        startActivity(intent)
    } else {
        activityResult.launch(intent)
    }
}

/**
 * The result arrives in the caller's onActivityResult under REQUEST_CODE_LOGIN. No targetPage is
 * set, so checkTargetPage does nothing for this launch.
 */
fun Activity.startLogin(isForce: Boolean = false, needClear: Boolean = false, isFromDate: Boolean = false) {
    val intent = Intent(this, LoginActivity::class.java).apply {
        putExtra("isForce", isForce)
        putExtra("needClear", needClear)
        putExtra("isFromDate", isFromDate)
    }
    startActivityForResult(intent, REQUEST_CODE_LOGIN)
}

/**
 * onSuccess runs only when resultCode is RESULT_OK and the login_success flag is true; RESULT_OK
 * without the flag, or any other code, does nothing. The model is null when startLogin was given
 * none.
 */
fun Intent.parseLoginResult(resultCode: Int, onSuccess: ((LoginSuccessModel?) -> Unit)? = null) {
    if (resultCode == Activity.RESULT_OK) {
        if (getBooleanExtra(DATA_LOGIN_SUCCESS, false)) {
            val model = getSerializableExtra(DATA_LOGIN_MODEL) as LoginSuccessModel?
            onSuccess?.invoke(model)
        }
    }
}

/**
 * Callers of Activity.startLogin compare the request code received in onActivityResult against
 * this value.
 */
const val REQUEST_CODE_LOGIN = 100000000
const val LOGIN_FROM_FOLLOW = 1
val LOGIN_FROM_COMMENT = 2
val LOGIN_FROM_COLLECTION = 3

const val DATA_LOGIN_SUCCESS = "login_success"
const val DATA_LOGIN_DISMISS = "login_dismiss"
const val DATA_LOGIN_MODEL = "data_login_model"

private const val SECRET_ONE_KEY = "YOUR_ONE_KEY_SECRET"

/**
 * These are the two values of loginType, and the mode toggle in initViewObservable switches
 * between exactly these two.
 */
private const val LOGIN_BY_CODE = 0 /** 使用验证码登录 */
private const val LOGIN_BY_PASSWORD = 1 /** 使用密码登录 */

// Also called with the intent as first argument.
@JvmName("parseLoginResultOf") fun parseLoginResult(intent: Intent?, resultCode: Int, onSuccess: ((LoginSuccessModel?) -> Unit)? = null) =
    intent?.parseLoginResult(resultCode, onSuccess)
