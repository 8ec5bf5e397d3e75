/*
 * Shows a paged list of past push messages, and tapping one opens a target chosen from that
 * message's jump type and jump value. Pull-to-refresh and load-more are forwarded to
 * PushMessageVM, and its results come back through onListItemInserted. That callback either
 * replaces or extends the local list, which is the same list the adapter reads. A banner is shown
 * only when notifications are disabled; it opens the system notification settings, or the app
 * details screen if that fails. The first page is requested at the end of initView.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.PushMessageAdapter
import com.ralnenor.module_main.databinding.ActivityPushMessageBinding
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.utils.jumpDetail
import com.ralnenor.module_main.vm.PushMessageVM
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 历史推送消息
 */
class PushMessageActivity : BaseListActivity<PushMessageVM, ActivityPushMessageBinding, MessageItemModel>() {
    /**
     * This is the same list instance the adapter reads, so rows change by mutating it and then
     * notifying the adapter, never by reassigning it.
     */
    private val data = ArrayList<MessageItemModel>()
    private val adapter = PushMessageAdapter(data) { position ->
        val model = data[position]
        val jumpType = model.messageContent?.jumpType.tryToInt()
        // A message without content, or without a jump value, is passed on with an empty value
        // rather than null.
        val value = model.messageContent?.jumpValue ?: ""
        jumpDetail(jumpType, value, model.messageContent?.title)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_push_message)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.run {
            setOnRefreshListener {
                mViewModel.tryToRefresh()
            }
            setOnLoadMoreListener {
                mViewModel.tryToNextPage()
            }
        }
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        mBinding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rv.adapter = adapter

        // Checked once here; nothing in this class hides the banner again after the user comes
        // back from settings.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        mBinding.tvOpenPush.visibility = if (enabled) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.tvOpenPush.onDebouncedClick {
            // If the notification settings screen cannot be started, the catch opens the app
            // details settings page for this package instead.
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra("android.intent.extra.CHANNEL_ID", applicationInfo.uid)
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // 出现异常则跳转到应用设置界面
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
        mViewModel.tryToRefresh()
    }

    override fun pageTitle() = "历史推送"

    override fun onListItemInserted(totalData: ObservableList<MessageItemModel>, nowData: ArrayList<MessageItemModel>, isRefresh: Boolean) {
        // A refresh copies the whole totalData. A page load appends only nowData at the old end:
        // with 20 rows and 10 new ones, rows 20 to 29 are reported as inserted.
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val start = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(start, nowData.size)
        }
    }
}
