/*
 * Lists system messages of one type, with pull-to-refresh, load-more and a custom empty view. The
 * type arrives as the "type" intent extra that jumpMsgList puts in. It is read in initView and
 * reused for the adapter, the title and every MessageSystemViewModel page request, so
 * initViewObservable and initData rely on initView having run first. Whenever the view model
 * reports a page, onListItemInserted gives the adapter the view model's whole accumulated list.
 * Tapping a row opens its target through jumpDetail.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MessageSystemListAdapter
import com.ralnenor.module_main.databinding.ActivityMessageSystemListBinding
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.utils.jumpDetail
import com.ralnenor.module_main.vm.MessageSystemViewModel

class MessageSystemListActivity:BaseListActivity<MessageSystemViewModel,ActivityMessageSystemListBinding,MessageItemModel>() {

    private lateinit var mAdapter: MessageSystemListAdapter
    /**
     * Set once in initView from the intent and sent with every refresh and next-page request.
     */
    private var type: String = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_system_list)
    }



    override fun initView() {
        setLoadSir(mBinding.rvSystemList)
        type = intent.getStringExtra("type") ?: ""
        mAdapter = MessageSystemListAdapter(type)
        mBinding.rvSystemList.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
        setTitleText(type)
        // Replaces the empty-state text and image with this screen's own message and drawable.
        mLoadService?.setCallBack(EmptyCallback::class.java) { context, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "暂无消息"
            view?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageDrawable(mContext.getDrawable(R.drawable.base_no_message))
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(type)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(type)
        }
        // The row is cast back to MessageItemModel before its jump fields are read.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data.get(position) as MessageItemModel
            // jumpType goes through tryToInt, and a missing jumpValue becomes an empty string
            // before jumpDetail is called.
            jumpDetail(item.messageContent?.jumpType.tryToInt(),item.messageContent?.jumpValue ?: "",item.messageContent?.title)
        }
    }

    override fun initData() {
        mViewModel.tryToRefresh(type)
    }

    override fun onListItemInserted(
        totalData: ObservableList<MessageItemModel>,
        nowData: ArrayList<MessageItemModel>,
        isRefresh: Boolean
    ) {
        // Passes the full totalData rather than nowData, so refreshes and appended pages both take
        // this same path.
        mAdapter.setNewInstance(totalData)
    }
}

/**
 * A null receiver does nothing, and a flag of -1 means no extra flag is added. A Context that is
 * not an Activity gets FLAG_ACTIVITY_NEW_TASK, because Android needs it to start an activity from
 * outside an activity.
 */
fun Context?.jumpMsgList(type:String, flag:Int = -1){
    if (this == null) return
    val intent = Intent(this,MessageSystemListActivity::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (this !is Activity){
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The type travels as the "type" extra that initView reads back.
    intent.putExtras(
        arrayOf(
            "type" to type
        ).toBundle()!!
    )
    startActivity(intent)
}
