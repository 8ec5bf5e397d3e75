/*
 * Lets the user tip an item, either by picking a preset amount from a 3-column grid or by typing a
 * custom amount. Tapping reward validates the amount and asks RewardVM for an order. It then hands
 * the signed order to WeChat through IWXAPI. The useEventBus flag registers the activity, so a
 * PaySuccessEvent opens RewardSuccessActivity with the paid amount and closes this screen.
 * selectMoneyPosition is shared between the grid and the input field, and payNum carries the
 * amount from payByWx to onPaySuccess.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.limitTwoDecimal
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.ext.tryToFloat
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayRecyclerAdapter
import com.ralnenor.module_main.databinding.ActivityRewardBinding
import com.ralnenor.module_main.event.PaySuccessEvent
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.vm.RewardVM
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class RewardActivity : BaseActivity<RewardVM, ActivityRewardBinding>() {

    /**
     * Created in onCreate. payByWx checks both this and whether WeChat is installed before it
     * requests an order.
     */
    private var api: IWXAPI? = null

    private var moneyAdapter: ArrayRecyclerAdapter? = null

    /**
     * Amount of the latest payment attempt. It is read only by onPaySuccess to show on the success
     * screen.
     */
    private var payNum = 0f
    /**
     * Index into moneyList of the highlighted preset, or -1 when none is highlighted. Item clicks
     * set it and key presses in the input reset it.
     */
    private var selectMoneyPosition = -1
    /**
     * Grid positions map one-to-one to these values, so position 2 means 10.
     */
    private val moneyList = arrayListOf(1, 5, 10, 30, 50, 100)

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_reward)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
    }

    override fun initView() {
        super.initView()

        mBinding.rvMoney.layoutManager = GridLayoutManager(mContext, 3)
        moneyAdapter = ArrayRecyclerAdapter(
            moneyList,
            R.layout.chip_item_money_select,
            {
                // Stores the tapped position and redraws every item so that only the new one is
                // highlighted. It then writes the amount into the input with the cursor at the
                // end, so tapping position 3 fills in "30".
                selectMoneyPosition = it
                moneyAdapter?.notifyDataSetChanged()
                moneyList[selectMoneyPosition].toString().apply {
                    mBinding.etMoneyInput.setText(this)
                    mBinding.etMoneyInput.setSelection(length)
                }
            }, { view, position ->
                val tvMoney = view.findViewById<TextView>(R.id.tvMoney)
                // The item, its amount text and its unit text all get isSelected true only for the
                // selected position, so their selector states highlight together.
                val tvUnit = view.findViewById<TextView>(R.id.tvUnit)
                tvMoney.text = moneyList[position].toString()
                view.isSelected = position == selectMoneyPosition
                tvMoney.isSelected = position == selectMoneyPosition
                tvUnit.isSelected = position == selectMoneyPosition
            }
        )
        mBinding.rvMoney.adapter = moneyAdapter
        mBinding.rvMoney.addItemDecoration(GridSpacingItemDecoration(3,10.dp,false))
    }

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.tvReward.onDebouncedClick {

            mBinding.etMoneyInput.text?.toString().apply {
                // Typed text takes priority. The preset is used only when the input is empty.
                if (isNullOrEmpty()) {
                    // Catches both -1 (nothing picked) and any index past the end of moneyList.
                    if (moneyList.size <= selectMoneyPosition || selectMoneyPosition < 0) {
                        "请选择赞赏金额".toastShort()
                        return@onDebouncedClick
                    }
                    payByWx(moneyList[selectMoneyPosition].toFloat())
                } else {
                    val num = tryToFloat()
                    // The accepted range is 1 to 499 inclusive, so "0.5" and "499.01" are rejected
                    // and "1" and "499" pass.
                    if (num < 1) {
                        "单笔金额不可低于1元".toastShort()
                        return@onDebouncedClick
                    }
                    if (num > 499) {
                        "单笔金额不可超过499元".toastShort()
                        return@onDebouncedClick
                    }
                    payByWx(num)
                }
            }
        }

        // The pair makes the phrase 我的赞赏 in the tip text open MyAppreciativeListActivity.
        mBinding.tvTip.setClickText(
            "温馨提示：" +
                    "\n1、您的赞赏是创作者最大的动力；" +
                    "\n2、您的历史赞赏详情可在我的赞赏中查看。",
            arrayListOf(
            "我的赞赏" to {
                startActivity<MyAppreciativeListActivity>()
            }
        ))

        mBinding.etMoneyInput.limitTwoDecimal()
        // Typing a custom amount clears the preset selection
        mBinding.etMoneyInput.setOnKeyListener { view, i, keyEvent ->
            selectMoneyPosition = -1
            moneyAdapter?.notifyDataSetChanged()
            // Returning false leaves the key event unconsumed, so the EditText still receives the
            // typed character.
            return@setOnKeyListener false
        }
    }

    private fun payByWx(num: Float) {
        payNum = num
        // Stops with a toast before any order is requested when the API is missing or WeChat is
        // not installed.
        if (api == null || api?.isWXAppInstalled != true) {
            "抱歉，您尚未安装微信".toastShort()
            return
        }

        // Sends the n_id extra, converted by tryToInt, and the amount. The first lambda handles
        // the created order and the second handles failure.
        mViewModel.getOrder(intent.getStringExtra("n_id").tryToInt(), num, {
            val req = PayReq()
            // Without wxAppPayReq there is nothing to sign, so this toasts and returns from the
            // callback without calling WeChat.
            val wxAppPayReq = it.wxAppPayReq ?: run {
                "创建订单失败".toastShort()
                return@getOrder
            }
            // Copies the server-signed fields onto PayReq. Note that packageStr maps to
            // packageValue and timestamp maps to timeStamp.
            req.appId = wxAppPayReq.appId
            req.partnerId = wxAppPayReq.partnerId
            req.prepayId = wxAppPayReq.prepayId
            req.packageValue = wxAppPayReq.packageStr
            req.nonceStr = wxAppPayReq.nonceStr
            req.timeStamp = wxAppPayReq.timestamp
            req.sign = wxAppPayReq.sign
            // The payment result arrives later as a PaySuccessEvent, not as a return value here.
            api?.sendReq(req)
        }, {
            it.toastShort()
        })

    }

    /**
     * MAIN thread mode lets this start an activity and finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaySuccessEvent) {
        // payNum is sent as a Float string, for example 5f becomes "5.0".
        startActivity<RewardSuccessActivity>("money" to payNum.toString())
        finish()
    }
}

/**
 * JvmName separates this from the extension, since both compile to the same static signature.
 */
@JvmName("startRewardActivityOf")
fun startRewardActivity(activity: Activity?, n_id: String?) = activity.startRewardActivity(n_id)

/**
 * Returns without starting anything when the activity is null, when checkLogin returns false, or
 * when n_id is null.
 */
fun Activity?.startRewardActivity(n_id: String?) {
    if (this == null) return
    if (!checkLogin()) return
    if (n_id == null) return

    val intent = Intent(this, RewardActivity::class.java)
    intent.putExtra("n_id", n_id)
    startActivity(intent)
}
