/*
 * Provides a generic base Activity that creates its ViewModel from the subclass's type arguments,
 * inflates a data-bound layout and wires shared screen behaviour. onCreate runs a fixed sequence:
 * EventBus registration, theme choice, initParams, ViewModel creation, binding setup and toolbar,
 * then the subclass hooks initView, initViewObservable and initData. The ViewModel's showLoading
 * and viewStatus LiveData drive a lazily built XPopup loading dialog and a LoadSir LoadService,
 * which reacts only after setLoadSir has registered a view. It also routes permission results,
 * passes activity results to fragments matched by an id in the Intent, scales fonts through
 * getResources, and grays the screen on a SetGrayColorEvent.
 */
package com.ralnenor.lib_base.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.SetGrayColorEvent
import com.ralnenor.lib_base.loadsir.ContentLoseCallback
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.ErrorCallback
import com.ralnenor.lib_base.loadsir.LoadingCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.lib_base.loadsir.SearchNoDataCallback
import com.ralnenor.lib_base.utils.PermissionIntroduceUtils
import com.ralnenor.lib_base.utils.logInfo
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.manager.isFontSong
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.permission.PermissionResultHandler
import me.drarebex.utils.permission.PermissionResultResolver
import me.drarebex.utils.permission.callback.OnGetPermissionCallback
import me.drarebex.utils.permission.callback.PermissionResultCallback
import me.drarebex.utils.permission.callback.PermissionResultCallbackImpl
import me.drarebex.utils.ui.BarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
DataBindingUtil.setContentView返回值决定了布局文件最外层容器类型
 * 基类activity
 *
 * @param VM ViewModel
 * @param DB ViewDataBinding
 * */
@ActivityConfiguration(useEventBus = true)
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity(),
    PermissionResultResolver {


    /**
     * Set by setOnGetPermissionCallback and read each time permissionResultCallback is built; null
     * until a caller sets it.
     */
    private var onGetPermissionCallback: OnGetPermissionCallback? = null

    /**
     * Null until setLoadSir runs, so viewStatus changes are dropped by the ?. calls until a
     * subclass registers a view.
     */
    protected var mLoadService: LoadService<Any>? = null

    /**
     * Looked up by R.id.toolbar in onCreate; stays null when the layout has no such view.
     */
    protected var toolbar: Toolbar?=null

    /**
     * Assigned to this in onCreate before any subclass hook runs.
     */
    protected lateinit var mContext: Context

    /**
     * viewModel
     */
    lateinit var mViewModel: VM

    /**
     * 根布局
     */
    lateinit var mBinding: DB
        /**
         * Assigned in onCreate right after setContentView; only this class and subclasses may
         * replace it.
         */
        protected set

    // Java-style reads of the two properties (getMBinding(), getMViewModel()) as subclasses write them.
    @JvmName("mBindingOf") fun getMBinding(): DB = mBinding
    /**
     * The JVM names differ from the property accessors, which would otherwise clash; both
     * functions return the lateinit values and throw if read before onCreate assigns them.
     */
    @JvmName("mViewModelOf") fun getMViewModel(): VM = mViewModel

    /**
     * Overwritten in init from ActivityConfiguration; decides registration in onCreate and
     * unregistration in onDestroy.
     */
    private var useEventBus: Boolean = true

    /**
     * Read once when loadingPopupView is first built; showLoading then overrides back dismissal
     * per call.
     */
    private var isCancelLoading: Boolean = true

    /**
     * 读取注解配置
     */
    init {
        // Reads the annotation from the runtime class; when it is absent, both flags keep their
        // default of true.
        @Suppress("DEPRECATED_IDENTITY_EQUALS")
        if (javaClass.getAnnotation(ActivityConfiguration::class.java) !== null) {
            useEventBus = javaClass.getAnnotation(ActivityConfiguration::class.java)!!.useEventBus
            isCancelLoading = javaClass.getAnnotation(ActivityConfiguration::class.java)!!.loadingCancel
        }
    }

    /**
     * Guard so onIdleHandle runs once per instance.
     */
    private var isFirstFocus: Boolean = true


    /**
     * 空闲时回调
     */
    protected open fun onIdleHandle() {

    }


    /**
     * The first focus change, gained or lost, triggers onIdleHandle; later changes only reach
     * super.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isFirstFocus) {
            isFirstFocus = false
            onIdleHandle()
        }
    }

    /**
     * 是否修改主题色
     * 默认修改
     */
    open fun isCommonTheme (): Boolean {
        // Return false to keep the manifest theme; onCreate then skips its setTheme calls.
        return true
    }

    /**
     * 亮色模式
     *
     * @return Boolean
     */
    open fun isDarkStatus (): Boolean {
        // Passed to BarUtils.setStatusBarLightMode at the end of onCreate.
        return true
    }

    /**
     * 设置主题色
     *
     * @param theme Int
     */
    fun setFontTheme(theme: Int, fontTheme: Int) {
        // Picks fontTheme when isFontSong() is true, otherwise theme.
        if (isFontSong()) {
            setTheme(fontTheme)
        } else {
            setTheme(theme)
        }
    }

    /**
     * activity initialization: view-model, data-binding
     *
     * @param savedInstanceState Bundle
     */
    protected override fun onCreate (savedInstanceState: Bundle?) {
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects.
        if (useEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate but before setContentView, so the inflated layout uses the
        // chosen theme.
        if (isCommonTheme()) {
            if (isFontSong()) {
                setTheme(R.style.BaseAppThemeFontSong)
            } else {
                setTheme(R.style.BaseAppTheme)
            }
        }
        mContext = this
        initParams()
        // Follows initParams so that hook can prepare arguments first, and precedes the binding
        // because the ViewModel is set as a binding variable.
        mViewModel = createViewModel()
        val dataBindingConfig = getDataBindingConfig()
        // Typed as ViewDataBinding because the layout id only comes from the config at runtime; it
        // is cast to DB below.
        val binding =
            DataBindingUtil.setContentView<ViewDataBinding>(this, dataBindingConfig.layout)
        binding.lifecycleOwner = this; // 使xml中可以观察到livedata
        binding.setVariable(dataBindingConfig.vmVariableId, mViewModel)
        //DataBindingConfig add BR variable
        val bindingParams = dataBindingConfig.bindingParams
        // Each key/value pair of bindingParams is set as an extra binding variable, the key being
        // the variable id.
        for (i in 0 until bindingParams.size()) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        // Cast to the subclass's binding type; the configured layout must generate DB.
        mBinding = binding as DB
        // A view with id toolbar gets back navigation and its toolbarTitle child gets pageTitle().
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            it.setNavigationOnClickListener { onBackPressed() }
            it.findViewById<TextView>(R.id.toolbarTitle)?.text = pageTitle()
        }
        // Hook order is initView, base observers, initViewObservable, initData, then back-button
        // wiring; status bar mode and gray filter come last.
        initView()
        initBaseViewModelObserve()
        initViewObservable()
        initData()
        onClickSuperBack()

        BarUtils.setStatusBarLightMode(this, isDarkStatus())
        setActivityColorIsGray(this)

    }

    open fun pageTitle (): String? {
        return ""
    }


    /**
     * 初始化Arguments配置参数，转换操作放在这里
     */
    open fun initParams () {}

    /**
     * 初始化view,设置文本，初始数据
     */
    open fun initView () {}

    /**
     * create view model
     */
    private fun createViewModel (): VM {
        // get view model class
        val cls: Class<*>
        // Needs the concrete class to extend BaseActivity directly with concrete type arguments.
        // For LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>, the arguments
        // are [LoginViewModel, ActivityLoginBinding] and the first one assignable to ViewModel,
        // LoginViewModel, is chosen.
        val type = javaClass.genericSuperclass as ParameterizedType
        cls = type.actualTypeArguments
            .firstOrNull { ViewModel::class.java.isAssignableFrom(it as Class<*>) } as? Class<*>
            ?: throw IllegalStateException("You must specify a view model class.")
        @Suppress("UNCHECKED_CAST")
        val vm = ViewModelProvider(this)[cls as Class<ViewModel>]
        return vm as VM
    }

    /**
     * Register dataBinding and viewModel params
     */
    protected abstract fun getDataBindingConfig (): DataBindingConfig

    /**
     * 初始化LoadService
     */
    fun setLoadSir (view: View) {
        // Wraps the given view; a reload request from a callback view calls onRetryBtnClick.
        // Calling again replaces the earlier service.
        mLoadService = LoadSir.getDefault().register(
                view
        ) { onRetryBtnClick() }
    }

    /**
     * 失败重试
     */
    protected open fun onRetryBtnClick () {}

    /**
     * 初始化基础 view model 观察者
     */
    private fun initBaseViewModelObserve () {
        /**
         * loading动画
         */
        mViewModel.showLoading.observe(this, Observer { isShow: Boolean? ->
            if (isShow!!) {
                // Uses the default canBack = false, so a ViewModel-driven dialog cannot be closed
                // by back press or outside touch.
                showLoading()
            } else {
                hideLoading()
            }
        })

        // Maps each ViewStatus to a LoadSir callback or to showSuccess; null and unlisted statuses
        // do nothing.
        mViewModel.viewStatus.observe(this, Observer { viewStatus: ViewStatus? ->
            when (viewStatus) {
                ViewStatus.LOADING -> mLoadService?.showCallback<Any>(LoadingCallback::class.java)
                ViewStatus.EMPTY -> mLoadService?.showCallback<Any>(EmptyCallback::class.java)
                ViewStatus.SHOW_CONTENT -> mLoadService?.showSuccess()
                ViewStatus.NETWORK_ERROR -> mLoadService?.showCallback<Any>(NetWorkErrorCallback::class.java)
                ViewStatus.REFRESH_ERROR -> mLoadService?.showCallback<Any>(ErrorCallback::class.java)
                ViewStatus.CONTENT -> mLoadService?.showCallback<Any>(ContentLoseCallback::class.java)
                ViewStatus.SEARCH_NO_DATA -> mLoadService?.showCallback<Any>(SearchNoDataCallback::class.java)
                else -> {}
            }
        })

    }

    /**
     * 修改灰色显示
     *
     * @param event SetGrayColorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    fun setGrayColor (event: SetGrayColorEvent) {
        // Same call as at the end of onCreate; priority 10 delivers this on the main thread ahead
        // of lower-priority subscribers.
        setActivityColorIsGray(this)
    }

    /**
     * view model data active observe
     */
    open fun initViewObservable () {}

    /**
     * Last subclass hook in onCreate, after all observers are attached.
     */
    open fun initData () {}

    /**
     * 设置 标题
     */
    protected fun setTitleText (titleStr: String) {
        // Sets text only when the layout contains tv_nav_title; otherwise nothing happens.
        findViewById<TextView>(com.ralnenor.lib_base.R.id.tv_nav_title)?.text = titleStr
    }

    /**
     * 点击返回
     */
    protected open fun onClickSuperBack () {
        // Open so subclasses can replace it; the debounced click finishes the activity.
        findViewById<ImageView>(com.ralnenor.lib_base.R.id.img_nav_back)?.onDebouncedClick { finish() }
    }

    /**
     * 隐藏nav
     */
    protected fun navLineViewGone () {
        findViewById<View>(com.ralnenor.lib_base.R.id.v_nav_line)?.gone()
    }

    /**
     * Built on first access; isCancelLoading sets its initial back-press dismissal.
     */
    private val loadingPopupView by lazy {
        XPopup.Builder(this)
                .dismissOnBackPressed(isCancelLoading)
                .asLoading("正在加载中")
    }

    protected fun isShowLoading (): Boolean {
        return loadingPopupView.isShow
    }


    /**
     * 加载动画
     */

    protected fun showLoading (canBack: Boolean = false) {
        // Returning early keeps the current title and dismissal flags while a dialog is already
        // shown.
        if (loadingPopupView.isShow) return
        // canBack controls both back-press and outside-touch dismissal for this show, overriding
        // isCancelLoading.
        loadingPopupView.popupInfo.isDismissOnBackPressed = canBack
        loadingPopupView.popupInfo.isDismissOnTouchOutside = canBack
        loadingPopupView.setTitle("请稍候")
        loadingPopupView.show()
    }

    /**
     * 隐藏加载动画
     */
    fun hideLoading () {
        if (!loadingPopupView.isShow) return
        loadingPopupView.dismiss()
    }


    /**
     * Only updates a visible dialog; otherwise the message is dropped and the next showLoading
     * sets "请稍候".
     */
    fun loadingTxt (msg: String) {
        if (loadingPopupView.isShow) {
            loadingPopupView.setTitle(msg)
        }
    }

    /**
     * 适配字体
     *
     * @return Resources
     */
    override fun getResources (): Resources {
        // Every call recomputes fontScale through getFontScale and writes it back into the
        // Resources, so each lookup sees the scaled size.
        val resources = super.getResources() // 获得res资源对象
        val config = resources.configuration // 获得设置对象
        config.fontScale = getFontScale(config)
        resources.updateConfiguration(config, resources.displayMetrics)
        return resources
    }

    /**
     * 注销 eventbus
     */
    protected override fun onDestroy () {
        // Unregisters before super.onDestroy, mirroring the registration in onCreate.
        if (useEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        // Unbinds only while bindings are still pending.
        if (mBinding.hasPendingBindings()) {
            mBinding.unbind()
        }
    }

    override fun setOnGetPermissionCallback(onGetPermissionCallback: OnGetPermissionCallback) {
        this.onGetPermissionCallback = onGetPermissionCallback
    }

    /**
     * A new PermissionResultCallbackImpl on each read, so it always wraps the latest
     * onGetPermissionCallback.
     */
    private val permissionResultCallback: PermissionResultCallback
        get() = PermissionResultCallbackImpl(this, onGetPermissionCallback)
    protected var handlePermissionResult = true //是否自动处理权限回调，子类可赋值false处理
    /**
     * The JVM name keeps this apart from the property's generated setter.
     */
    @JvmName("setHandlePermissionResultOf") protected fun setHandlePermissionResult(value: Boolean) { handlePermissionResult = value }
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission introduction is hidden afterwards whether or not the result is handled
        // here.
        if (handlePermissionResult) {
            PermissionResultHandler.handlePermissionsResult(this, requestCode, permissions, grantResults, permissionResultCallback)
        }
        PermissionIntroduceUtils.hidePermissionIntroduce(this)

    }

    /**
     * Ignores nonRoot and always passes true, so the task moves back even when this activity is
     * not its root.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(true)
    }

    /**
     * 处理Fragment的OnActivityResult
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are only passed on when data is non-null, and only to fragments whose id equals
        // the Intent's fragmentId extra.
        for (frag in supportFragmentManager.fragments) {
            if (data != null) {
                // A missing extra yields -1.
                val fragmentId = data.getIntExtra("fragmentId", -1)
                if (frag.id == fragmentId) {
                    // Keeps the low 16 bits of requestCode; for example 0x10005 becomes 5.
                    frag.onActivityResult(requestCode and 0xFFFF, resultCode, data)
                }
                // Child fragments are checked one level deep; grandchildren are not visited.
                if (frag.childFragmentManager.fragments != null) {
                    for (childFrag in frag.childFragmentManager.fragments) {
                        if (childFrag.id == fragmentId) {
                            childFrag.onActivityResult(requestCode and 0xFFFF, resultCode, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the window's visible height with the app screen height. With screenHeight 2000 the
     * threshold is 2000 / 5 = 400; a visible height of 1400 leaves 600, which exceeds 400, so the
     * method returns true.
     */
    fun isKeyboardPopup (contentView: View): Boolean {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r);
        val visibleHeight = (r.bottom - r.top);
        val screenHeight = ScreenUtils.getAppScreenHeight()
        logInfo("check keyboard height=[$visibleHeight, $screenHeight]")
        // 可见区域比屏幕高度少出五分之一以上时认为软键盘已弹起
        return screenHeight - visibleHeight > screenHeight / 5
    }
}
