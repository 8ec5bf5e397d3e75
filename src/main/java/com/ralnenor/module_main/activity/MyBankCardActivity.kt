/*
 * Shows the user's bound bank cards in a pull-to-refresh list, where each row's adapter callbacks
 * handle unbinding and adding. Every change to the cards ends in getBankList, which refills the
 * shared bankList and redraws the adapter. These changes are a pull to refresh, the first load, a
 * successful unbind and an add screen returning RESULT_OK. An empty result is shown by the LoadSir
 * empty view, which has its own add button.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MyBankCardAdapter
import com.ralnenor.module_main.databinding.ActivityMyBankCardBinding
import com.ralnenor.module_main.model.MyBankInfoModel
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.vm.MyBankListVM

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class MyBankCardActivity : BaseActivity<MyBankListVM, ActivityMyBankCardBinding>() {

    /**
     * List given to the adapter. Adapter positions index into it, so each change must be followed
     * by a notify call.
     */
    private val bankList: ArrayList<MyBankInfoModel> = arrayListOf()
    /**
     * The first callback gets the tapped position and unbinds that card after the user confirms.
     * The second callback starts adding a card.
     */
    private val adapter = MyBankCardAdapter(
        bankList,
        {
            showConfirmDialog(this, "确认解绑该银行卡吗？", {
                mViewModel.deleteMyBank(
                    bankList[it].id,
                    {
                        getBankList()
                    },
                    {
                        // This it is the failure value from deleteMyBank, shown as a toast. The
                        // list is left as it was.
                        toast(it)
                    })
            })
        },
        {
            // Allows at most five cards: with five already bound, a tap shows a toast and no add
            // screen opens.
            if (bankList.size >= 5) {
                toast("最大支持添加5张银行卡，若要继续添加，可以先解除绑定已经添加的银行卡")
                return@MyBankCardAdapter
            }
            startActivityForResult(
                Intent(this, AddBankCardActivity::class.java),
                REQUEST_CODE_ADD_BANK
            )
        }
    )

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_bank_card)
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.rvBank)
        // Sets up the empty view with a fixed 443dp height, blank text and bank images. Its add
        // button is visible only if bankList is empty when this runs.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view?.height(443.dp)
            view?.findViewById<TextView>(R.id.text_empty)?.text = ""
            view?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageResource(R.drawable.icon_bank_list_empty)
            val addImg = view?.findViewById<ImageView>(R.id.img_login)
            addImg?.setImageResource(R.drawable.icon_empty_add_card)

            if (bankList.isEmpty()) addImg?.visible() else addImg?.gone()
            addImg?.onDebouncedClick {
                startActivityForResult(
                    Intent(this, AddBankCardActivity::class.java),
                    REQUEST_CODE_ADD_BANK
                )
            }
        }
        mBinding.rvBank.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.rvBank.adapter = adapter
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            getBankList()
        }
    }

    override fun initData() {
        super.initData()
        getBankList()
    }

    private fun getBankList() {
        // On success, ends the refresh and replaces the list, then redraws; a null result leaves
        // the list empty. On failure, only the refresh is ended, so the previous cards stay on
        // screen.
        mViewModel.getMyBankList({ it ->
            mBinding.refresh.finishRefresh()
            bankList.clear()
            it?.let { bankList.addAll(it) }
            adapter.notifyDataSetChanged()
        }, { mBinding.refresh.finishRefresh() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add screen returns without reloading.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_ADD_BANK -> {
                // 新增银行卡后 需要重新调用查询银行卡列表
                getBankList()
            }
        }
    }

    override fun pageTitle(): String? {
        return "我的银行卡"
    }
}

/**
 * Request code shared by both add launches and by onActivityResult.
 */
private const val REQUEST_CODE_ADD_BANK = 0x00000001
