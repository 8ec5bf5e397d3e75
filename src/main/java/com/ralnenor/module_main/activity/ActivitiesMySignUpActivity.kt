/*
 * Shows the user's activity sign-ups as a paged list with pull-to-refresh, and lets an unpaid
 * entry be paid through WeChat. The view model loads pages, and onListItemInserted either replaces
 * or extends the `data` list that the adapter shows. Tapping an entry's status view fetches its
 * payment order; an amount of zero or less goes straight to the success screen, and anything more
 * sends a PayReq through the WeChat SDK. The success screen opens either from that zero-amount
 * case or later from a PaySuccessEvent, and both read the amount that payByWx stored in payNum.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ActivityMySignListAdapter
import com.ralnenor.module_main.databinding.ActivityMySignUpListBinding
import com.ralnenor.module_main.event.PaySuccessEvent
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ActivityMySignUpModel
import com.ralnenor.module_main.vm.ActivityMySignUpListVM
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import me.drarebex.utils.ktx.start
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class ActivitiesMySignUpActivity : BaseListActivity<ActivityMySignUpListVM, ActivityMySignUpListBinding, ActivityMySignUpModel>() {
    private val mAdapter by lazy { ActivityMySignListAdapter() }
    /**
     * The adapter holds this exact list instance, so after reassigning it the adapter must be
     * given the new instance (see onListItemInserted).
     */
    private var data = mutableListOf<ActivityMySignUpModel>()
    private var api: IWXAPI? = null
    /**
     * Decimal string of the last fetched order amount, so onPaySuccess can show it after the
     * asynchronous WeChat round trip.
     */
    private var payNum = "0"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_sign_up_list)
    }

    override fun pageTitle(): String {
        return "我的报名"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API is created before any tap can reach payByWx; payByWx treats a null api the same
        // as WeChat not being installed.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener { mViewModel.tryToRefresh() }
        mBinding.refresh.setOnLoadMoreListener { mViewModel.tryToNextPage() }
    }

    override fun initView() {
        setLoadSir(mBinding.rv)
        mAdapter.setNewInstance(data)
        mBinding.rv.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvActivityStatus -> {
                    nextStep(adapter.getItemOrNull(position) as ActivityMySignUpModel, position % 3)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, so statuses update after returning from WeChat or the
        // success screen.
        mViewModel.tryToRefresh()
    }

    // Starts WeChat payment for orders of activity status "12" with order status "0" or "1"
    private fun nextStep(item: ActivityMySignUpModel, status: Int) {
        if(item.activityStatus == "12"){
            if(item.orderStatus == "0" || item.orderStatus == "1"){
                payByWx(item)
            }
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<ActivityMySignUpModel>, nowData: ArrayList<ActivityMySignUpModel>, isRefresh: Boolean
    ) {
        // A refresh replaces the list with a copy of the new page and rebinds it; load-more
        // appends and notifies only the new range, e.g. 20 shown plus 10 loaded gives
        // notifyItemRangeInserted(20, 10).
        if (isRefresh) {
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            val insertPosition = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(insertPosition, nowData.size)
        }

    }


    private fun payByWx(order: ActivityMySignUpModel) {
        // Stops here when checkLogin returns false.
        if (!checkLogin(this)) return
        if (api?.isWXAppInstalled != true) {
            toastShort("抱歉，您尚未安装微信")
            return
        }
        mViewModel.getActivityOrder(order.orderNo, "WX_APP", {
            payNum = it.amount
            // compareTo returns 1 only when the amount is above zero, so "0" or "0.00" skip WeChat
            // and open the success screen at once.
            if (BigDecimal(payNum).compareTo(BigDecimal.ZERO) != 1) {
                startSuccess()
                return@getActivityOrder
            }
            val req = PayReq()
            val wxAppPayReq = it.payData.wxAppPayReq
            // A response without WeChat payment data cannot be turned into a PayReq, so the user
            // only sees a failure toast.
            if (wxAppPayReq == null) {
                toastShort("创建订单失败")
                return@getActivityOrder
            }
            // Each field is copied across one to one, except packageStr, which goes into
            // PayReq.packageValue.
            req.appId = wxAppPayReq.appId
            req.partnerId = wxAppPayReq.partnerId
            req.prepayId = wxAppPayReq.prepayId
            req.packageValue = wxAppPayReq.packageStr
            req.nonceStr = wxAppPayReq.nonceStr
            req.timeStamp = wxAppPayReq.timestamp
            req.sign = wxAppPayReq.sign
            // The payment result does not come back here; success arrives later as a
            // PaySuccessEvent.
            api?.sendReq(req)
        }, {
            toastShort(it)
        })
    }

    /**
     * The class annotation turns on event bus use, and ThreadMode.MAIN lets this handler start an
     * activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaySuccessEvent) {
        startSuccess()
    }

    private fun startSuccess() {
        // The amount goes under the "money" key, which ActivitySignUpSuccessActivity reads.
        startActivity<ActivitySignUpSuccessActivity>("money" to payNum)
    }

}

/**
 * 打开我的报名列表
 * */
fun Activity.openMySignUpList(){
    // The success screen uses this to reopen the list.
    start(ActivitiesMySignUpActivity::class.java)
}
