/*
 * Base fragment that inflates a data-binding layout, creates a ViewModel whose class is read from
 * the subclass's generic arguments, and turns that ViewModel's LiveData into a loading popup and
 * LoadSir state pages. onCreate registers with EventBus when configured, runs initParams and
 * creates the ViewModel. onCreateView inflates the layout and binds the ViewModel and extra
 * variables. onViewCreated runs initView, the base observers and then initViewObservable. Each
 * resume runs a one-time delayed lazyLoadData or, when that path is not taken, reloadData.
 */
package com.ralnenor.lib_base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.config.FragmentConfiguration
import com.ralnenor.lib_base.event.SetGrayColorEvent
import com.ralnenor.lib_base.loadsir.ContentLoseCallback
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.ErrorCallback
import com.ralnenor.lib_base.loadsir.LoadingCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.lib_base.loadsir.SearchNoDataCallback
import com.ralnenor.lib_base.utils.setFragmentColorIsGray
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@FragmentConfiguration(useEventBus = true)
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mBinding: DB
        protected set

    /**
     * Stays null until a subclass calls setLoadSir, and viewStatus changes are then dropped.
     */
    var mLoadService: LoadService<Any>? = null
    private var isFirst: Boolean = true
    private var shareViewModel: Boolean = false
    private var useEventBus: Boolean = false

    /**
     * Reads FragmentConfiguration from the runtime class; when none is found, useEventBus keeps
     * its default of false.
     */
    init {
        this::class.java.getAnnotation(FragmentConfiguration::class.java)?.apply {
            this@BaseFragment.useEventBus = this.useEventBus
        }
    }

    protected abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadingPopup = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        if (useEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
        retainInstance = true

        initParams()
        // Created before onCreateView, which hands it to the layout binding.
        mViewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBindingConfig = getDataBindingConfig()
        mBinding =
            DataBindingUtil.inflate(inflater, dataBindingConfig.layout, container, false)
        // Lets LiveData in the layout update only while this view's lifecycle is active, and drops
        // its observers when the view is destroyed while a retained fragment lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        //binding与viewModel绑定
        mBinding.setVariable(dataBindingConfig.vmVariableId, mViewModel)
        //其他绑定的参数与参数值
        val bindingParams = dataBindingConfig.bindingParams
        // Each entry maps a binding variable id to its value, set after the ViewModel variable.
        for (i in 0 until bindingParams.size()) {
            mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the observers are attached, so views it sets up, such as a LoadSir
        // target, are ready when status updates arrive.
        initView(view)
        initBaseViewModelObserve()
        initViewObservable()
    }

    /**
     * Runs on the main thread, and a priority of 10 puts this subscriber ahead of lower-priority
     * subscribers in the same thread mode.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 10)
    fun setGrayColor(event: SetGrayColorEvent) {
        setFragmentColorIsGray(this)
    }

    /**
     * 初始化头部按钮和下拉刷新上拉加载
     */
    open fun initView(view: View) {}

    /**
     * 添加下拉刷新,上拉加载更多的监听和其他监听
     */
    open fun initViewObservable() {}

    open fun initParams(){}


    protected fun createViewModel(): VM {
        // The first superclass up the chain that gives BaseFragment its type arguments.
        val type = generateSequence<Class<*>>(javaClass) { it.superclass }.map { it.genericSuperclass }.first { it is ParameterizedType } as ParameterizedType
        //取第一个ViewModel类型的泛型参数
        val modelClass = type.actualTypeArguments
            .firstOrNull { it is Class<*> && ViewModel::class.java.isAssignableFrom(it) } as? Class<BaseViewModel>
            ?: throw IllegalStateException("You must specify a view model class.")

        // An activity-scoped instance is shared with the activity's other fragments. Otherwise the
        // instance lives as long as this fragment.
        return if (shareViewModel) ViewModelProvider(requireActivity())[modelClass] as VM
        else ViewModelProvider(this)[modelClass] as VM
    }

    fun setLoadSir(view: View) {
        // LoadSir wraps the view in its own layout, and a click on a retry target calls
        // onRetryBtnClick.
        mLoadService = LoadSir.getDefault().register(view) {
            onRetryBtnClick()
        }
    }

    /**
     * 当埋了点击Tips.Error或者SearchNoData的子View后会执行这个回调
     */
    open fun onRetryBtnClick() {

    }

    /**
     * Created on first use, which needs context. Calling showLoading before attach would build it
     * with a null context. Dropped on each attach, so a retained fragment builds it again on the
     * activity it is attached to after a configuration change.
     */
    private var loadingPopup: LoadingPopupView? = null
    private val loadingPopupView: LoadingPopupView
        get() = loadingPopup ?: XPopup.Builder(context).asLoading("正在加载中").also { loadingPopup = it }

    private fun initBaseViewModelObserve() {
        // true shows the popup and false hides it. Both calls check isShow first, so repeated
        // values do nothing.
        mViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Every branch is skipped while mLoadService is null. Statuses not listed fall through to
        // the empty else.
        mViewModel.viewStatus.observe(viewLifecycleOwner) {
            when(it) {
                ViewStatus.LOADING -> mLoadService?.showCallback(LoadingCallback::class.java)
                ViewStatus.EMPTY -> mLoadService?.showCallback(EmptyCallback::class.java)
                ViewStatus.SHOW_CONTENT -> mLoadService?.showSuccess()
                ViewStatus.NETWORK_ERROR -> mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                ViewStatus.SEARCH_NO_DATA -> mLoadService?.showCallback(SearchNoDataCallback::class.java)
                ViewStatus.CONTENT -> mLoadService?.showCallback(ContentLoseCallback::class.java)
                ViewStatus.REFRESH_ERROR -> mLoadService?.showCallback(ErrorCallback::class.java)
                else -> {}
            }
        }
    }

    protected fun showLoading() {
        if (loadingPopupView.isShow) return
        loadingPopupView.show()
    }

    /**
     * When the popup is hidden, the message is discarded rather than stored for the next show.
     */
    fun loadingTxt(msg:String){
        if (loadingPopupView.isShow) {
            loadingPopupView.setTitle(msg)
        }
    }

    fun hideLoading() {
        if (!loadingPopupView.isShow) return
        loadingPopupView.dismiss()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    private fun onVisible() {
        // The ON_RESUME event is dispatched after onResume returns, so the lifecycle still reports
        // STARTED here. The lazy branch therefore runs on the first resume. isFirst is cleared
        // only after the delay, the gray update and lazyLoadData have all run. lifecycleScope
        // cancels the coroutine if the fragment is destroyed first.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lifecycleScope.launch {
                delay(lazyLoadTime())
                setFragmentColorIsGray(this@BaseFragment)
                //用户可以重写lazyLoadData方法 实现懒加载
                lazyLoadData()
                isFirst = false
            }
        } else reloadData()
    }

    /**
     * 首次可见时延迟加载数据
     */
    open fun lazyLoadData() {}
    /**
     * 懒加载延迟的时间 默认300ms
     */
    open fun lazyLoadTime(): Long {
        // In milliseconds, passed to delay before the first lazy load.
        return 300
    }

    /**
     * 不是第一次可见执行
     */
    open fun reloadData() {

    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, the mirror of the registration in onCreate.
        if (useEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        // The isInitialized check avoids an exception when no view was ever created. Unbinding
        // runs only while bindings are still pending.
        if (mBindingIsInitialized() && mBinding.hasPendingBindings()) {
            mBinding.unbind()
        }
    }

    /**
     * Lets subclasses test the lateinit binding before they touch it.
     */
    protected fun mBindingIsInitialized(): Boolean {
        return ::mBinding.isInitialized
    }
}
