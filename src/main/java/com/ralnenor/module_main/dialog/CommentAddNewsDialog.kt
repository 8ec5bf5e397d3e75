/*
 * Shows a creation dialog from which the user picks what to publish, sees their avatar and name,
 * opens drafts and browses a hot-topic list. onCreate inflates and binds the layout, sizes the
 * window, then calls iniView, which builds the creation grid, fills the user header, wires the
 * clicks and starts the topic and draft-count loads. Topics come either from the list passed in or
 * from initHotTopic, and both paths end in initTopicData. The draft count is fetched in
 * loadDraftNum and written through setDraftCount. setTopic has to be called before a grid tile is
 * clicked if the chosen topic should travel with the new ArticleBean.
 */
package com.ralnenor.module_main.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.runOnUiThread
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.activity.ArticleDetailActivity
import com.ralnenor.module_main.activity.DraftListActivity
import com.ralnenor.module_main.activity.LoginActivity
import com.ralnenor.module_main.activity.PublishActivityNew
import com.ralnenor.module_main.activity.ThreeCheckArticleDetailActivity
import com.ralnenor.module_main.activity.ThreeCheckPublishActivity
import com.ralnenor.module_main.activity.ThreeCheckVideoPublishActivity
import com.ralnenor.module_main.activity.VideoPublishActivity
import com.ralnenor.module_main.activity.openHotTopicList
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.databinding.CommonDialogAddNewsBinding
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.CreatorItemModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.R
import kotlinx.coroutines.GlobalScope
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import java.util.ArrayList

/**
 * fromDraftLib routes the tiles to the ThreeCheck screens, adds the external-link tile, hides the
 * draft entry and skips topic loading. fromTopic only skips topic loading.
 */
class CommentAddNewsDialog(private val activity: AppCompatActivity, private val fromTopic: Boolean = false, private val topicData: ArrayList<HotTopicModel>? = null, private val fromDraftLib: Boolean = false) : Dialog(activity, R.style.common_style_dialog) {
    /**
     * Stays null if DataBindingUtil.bind returns null, so every view access below goes through
     * binding?.
     */
    private var binding: CommonDialogAddNewsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_add_news,null)
        DataBindingUtil.bind<CommonDialogAddNewsBinding>(rootView)?.let {
            binding = it
        }
        setContentView(rootView)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the width and sizes its
        // height to the content.
        window?.setLayout(-1, -2)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Falls back to looking up rl_bg when binding could not be created.
        setDialogPopupColorIsGray(binding?.root ?: findViewById<View>(R.id.rl_bg))
        iniView()
    }

    /**
     * Read only when a grid tile is clicked, so setTopic can still take effect after the dialog is
     * shown.
     */
    private var topicModel: HotTopicModel? = null

    private fun iniView() {
        binding?.apply {
            // Caps the content at 90% of screen height, for example 1800px on a 2000px screen.
            commentBg.maxHeight = (com.ralnenor.lib_base.ext.screenHeight() * .9).toInt()
            if(fromDraftLib)tvDraft.gone()
            val adapter = getAdapter<CreatorItemModel>(R.layout.item_dialog_grid_creator_view, { holder, item ->
                holder.setImageResource(R.id.icon,item.resId)
                holder.setText(R.id.name,item.text)
            }, if (!fromDraftLib) mutableListOf(CreatorItemModel(R.drawable.wenzhang,"文章"),CreatorItemModel(R.drawable.tuji,"图集"),CreatorItemModel(R.drawable.shipin,"视频")) else  mutableListOf(CreatorItemModel(R.drawable.wenzhang,"文章"),CreatorItemModel(R.drawable.tuji,"图集"),CreatorItemModel(R.drawable.shipin,"视频"),CreatorItemModel(R.drawable.ic_foreign_link,"外链")))
            rv.adapter = adapter
            // The column count matches the tile count, 3 or 4, so every tile sits in one row.
            rv.layoutManager = GridLayoutManager(activity, if(!fromDraftLib) 3 else 4)
            adapter.setOnItemClickListener { _, _, position ->
                val bean = adapter.data[position] as CreatorItemModel
                val articleBean = ArticleBean()
                // Stays null when no topic has been set.
                articleBean.talkLists = topicModel?.let { arrayListOf(it) }

                when (bean.text) {
                    "外链","文章" -> {
                        if(fromDraftLib){
                            // Articles and external links open the same screen, and isForeignLink
                            // tells them apart.
                            ThreeCheckPublishActivity.goPublishArticle(activity, isForeignLink = bean.text == "外链")
                        }else{
                            // Returning from the listener skips dismiss(), so the dialog stays
                            // open when the identity check fails.
                            if(!checkIDIdentify(activity)) return@setOnItemClickListener
                            PublishActivityNew.goPublishArticle(activity, articleBean, true)
                        }
                    }
                    "图集" -> {
                        if(fromDraftLib){
                            ThreeCheckArticleDetailActivity.goArtDetailWithPics(activity)
                        }else{
                            if(!checkIDIdentify(activity)) return@setOnItemClickListener
                            ArticleDetailActivity.goArtDetailWithPics(activity,articleBean)
                        }
                    }
                    "视频" -> {
                        if(fromDraftLib){
                            ThreeCheckVideoPublishActivity.goArtDetailWithVideo(activity)
                        }else{
                            if(!checkIDIdentify(activity)) return@setOnItemClickListener
                            VideoPublishActivity.goArtDetailWithVideo(activity,articleBean)
                        }
                    }
                    "帖子" -> {
                        if(createPostCheckIDIdentify( activity)) ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_ATY, topic = topicModel)
                    }
                    else ->{"敬请期待".toast()}
                }
                // Reached after every branch that launches a screen or shows a toast, so the
                // dialog closes once the choice is handled.
                dismiss()
            }

            var user = if(isLogin()) getUserInfo() else null
            // A stored user with a null or empty u_id counts as logged out, which leads to the
            // placeholder header and the login route.
            user = if(user?.u_id.isNullOrEmpty()) null else user
            if (user == null){
                avart.setImageResource(R.drawable.default_avatar)
                name.text = "尚未登录"
            }else{
                name.text =  user.nickName
                avart.load(user.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
                ivCertIcon.setIdentifyIcon(user.authenticationType)
            }
            tvDraft.onDebouncedClick {
                activity.start<DraftListActivity>()
                dismiss()
            }
            // user is captured once here, so logging in while the dialog is open does not change
            // where this click goes.
            avart.onDebouncedClick { jumpUserInfoPage(this@CommentAddNewsDialog, user, activity) }
            tvMore.onDebouncedClick {
                activity.openHotTopicList()
                dismiss()
            }
            name.onDebouncedClick { jumpUserInfoPage(this@CommentAddNewsDialog, user, activity) }
            view.onDebouncedClick { dismiss() }
            ivClose.onDebouncedClick { dismiss() }
        }
        // Topics are fetched from the network only when the caller passed no preloaded list.
        if(!fromTopic && !fromDraftLib){
            if(topicData.isNullOrEmpty()) initHotTopic(activity) else initTopicData(activity, topicData)
        }
        loadDraftNum()
    }

    private fun initHotTopic(activity: Activity) {
        // The request runs in GlobalScope, so dismissing the dialog does not cancel it. The
        // success path switches to the UI thread before it touches any views.
        GlobalScope.simpleRequestData<ArrayList<HotTopicModel>>({
            api { myApiService().getHotTopic(1) }
        }) { it.run {
            when (requestStatus) {
                RequestStatus.SUCCESS -> runOnUiThread { initTopicData(activity, data) }
                // Uses the server's error message when one exists, otherwise a fixed fallback
                // text.
                RequestStatus.ERROR -> (error?.errorMsg ?: "话题热榜获取失败").toast()
                else -> {}
            }
        } }
    }

    private fun initTopicData(activity: Activity, data: ArrayList<HotTopicModel>?) {
        // Badge images for the first three ranks, indexed by row position 0 to 2.
        val resIds = mutableListOf<Int>(R.drawable.add_dialog_topic_first,R.drawable.add_dialog_topic_second,R.drawable.add_dialog_topic_three)
        binding?.apply {
            data?.apply {
                val adapter = getAdapter<HotTopicModel>(R.layout.publish_dialog_hot_topic_itemr_view, { holder, item ->
                    val ivIndex = holder.getView<ImageView>(R.id.ivIndex)
                    val tvIndex = holder.getView<TextView>(R.id.tvIndex)
                    // Rows 0 to 2 show a badge. Later rows show the 1-based rank as text, so
                    // position 3 shows "4". invisible() keeps the badge's space so titles stay
                    // aligned.
                    if(holder.layoutPosition < 3){
                        ivIndex.visible()
                        tvIndex.gone()
                        ivIndex.setImageResource(resIds[holder.layoutPosition])
                    }else{
                        ivIndex.invisible()
                        tvIndex.visible()
                        holder.setText(R.id.tvIndex,"${holder.layoutPosition + 1}")
                    }
                    holder.setText(R.id.tvTopicTitle,item.topicTitle)
                    holder.setText(R.id.tvTopicDesc,item.topicLead)
                }, this)
                rvTopic.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    val bean = adapter.data[position] as HotTopicModel
                    activity.startTopicConversationDetailActivity(bean.id)
                    dismiss()
                }
            }
            // Hides the whole hot-topic section when the list is null or empty.
            if(data.isNullOrEmpty()) hotTopic.gone() else hotTopic.visible()
        }
    }

    private fun loadDraftNum(){
        // Tied to the host activity's lifecycle, so the request is cancelled when the activity is
        // destroyed, not when the dialog closes.
        activity.lifecycleScope.simpleRequestData<String>({
            api { apiService().getDraftNum() }
        }) { it.run {
            if (requestStatus == RequestStatus.SUCCESS) {
                // A null body counts as "0". A count of 5 gives "草稿箱(5)", and 0 or less gives
                // plain "草稿箱".
                val count = (data ?: "0").tryToInt()
                setDraftCount("草稿箱${if (count > 0) "($count)" else ""}")
            }
        } }
    }

    /**
     * Calling it with no argument clears the topic.
     */
    fun setTopic(topicModel: HotTopicModel?=null){
        this.topicModel = topicModel
    }

    /**
     * 跳转到用户页
     */
    private fun jumpUserInfoPage(dialog: Dialog, user: UserInfoModel?, activity: Activity) {
        // The dialog closes before any navigation, whichever branch is taken.
        dialog.dismiss()
        if (user == null) {
            activity.start<LoginActivity>()
        } else {
            // Inside MainActivity it only switches to the mine view with showMine. From any other
            // activity it starts MainActivity with the loginInvalid extra set to true.
            if (activity is MainActivity) {
                activity.showMine()
            } else {
                val intent = Intent(activity,MainActivity::class.java)
                intent.putExtra("loginInvalid",true)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Does nothing when binding is null. It is public, so callers can also set the label directly.
     */
    fun setDraftCount(countText:String){
        binding?.tvDraft?.text = countText
    }
}
