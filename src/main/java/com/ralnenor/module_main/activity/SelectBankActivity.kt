/*
 * Shows a vertical list of banks fetched through SelectBankVM and returns the tapped one to the
 * caller as an activity result. initData and pull-to-refresh both call loadBankList, which refills
 * the shared list in place and asks the adapter to redraw. The adapter reads that same list when
 * binding rows and handling taps.
 */
package com.ralnenor.module_main.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayRecyclerAdapter
import com.ralnenor.module_main.databinding.ActivitySelectBankBinding
import com.ralnenor.module_main.model.BankCardModel
import com.ralnenor.module_main.vm.SelectBankVM
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.toast

/**
 * 选择银行
 */
class SelectBankActivity : BaseActivity<SelectBankVM, ActivitySelectBankBinding>() {

    /**
     * The adapter is built with this same list object, and loadBankList only clears and refills
     * it, so row binding and taps index into whatever was last loaded.
     */
    private val list: ArrayList<BankCardModel> = ArrayList()


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_select_bank)
    }

    override fun initView() {
        super.initView()

        mBinding.rvBank.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mBinding.rvBank.divider()

        // Tapping row i puts list[i] into this activity's own launch intent, returns that intent
        // with RESULT_OK and closes the screen. A null bank_name binds as empty text.
        mBinding.rvBank.adapter =
            ArrayRecyclerAdapter(list, R.layout.item_select_bank,
                onItemClick = { index ->
                    intent.putExtra(RESULT_BANK_MODEL, list[index])
                    setResult(RESULT_OK, intent)
                    finish()
                }, onBindData = { rootView, index ->
                    val ivLogo = rootView.findViewById<ImageView>(R.id.ivLogo)
                    rootView.findViewById<TextView>(R.id.tvName).text = list[index].bank_name ?: ""
                    ivLogo.load(list[index].logo)
                })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Pull-to-refresh runs the same load as initData.
        mBinding.refresh.setOnRefreshListener {
            loadBankList()
        }
    }

    override fun initData() {
        super.initData()
        loadBankList()
    }

    private fun loadBankList() {
        // Both callbacks stop the refresh spinner first, so it stops on success and on error
        // alike. A null or empty result is treated as failure and leaves the previous rows on
        // screen.
        mViewModel.getBankList({
            mBinding.refresh.finishRefresh()
            if (it.isNullOrEmpty()) {
                toast("获取失败")
            } else {
                list.clear()
                list.addAll(it)
                mBinding.rvBank.adapter?.notifyDataSetChanged()
            }
        }, {
            mBinding.refresh.finishRefresh()
            toast(it)
        })
    }

    override fun pageTitle(): String {
        return "选择银行"
    }
}

/**
 * Extra key under which the chosen BankCardModel comes back in the result intent.
 */
const val RESULT_BANK_MODEL: String = "bank_model"
