/*
 * Runs a screen that sends an article for review. The article comes from saved state or the launch
 * intent. The reviewer arrives through onActivityResult into selectUserModel, and the level is
 * kept only as the text of tvLevel. submit stops unless a reviewer with an id is set, asks for
 * confirmation, then hands a ThreeCheckFirstVo to the view model. On success it posts
 * PublishSuccessEvent, records the reviewer at the front of a per-user recent list in preferences,
 * and closes the screen.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.databinding.ActivityThreeCheckFirstBinding
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.utils.showConfirmDialogNewStyleTwoButton
import com.ralnenor.module_main.utils.showSelfDefineLayoutBottomDialog
import com.ralnenor.module_main.vm.ThreeCheckFirstViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

class ThreeCheckFirstActivity :
    AppActivity<ThreeCheckFirstViewModel, ActivityThreeCheckFirstBinding>() {
    /**
     * Stays null until onActivityResult delivers a reviewer; submit refuses to go on while this is
     * null or its u_id is empty.
     */
    private var selectUserModel: ThreeCheckSelectUserModel? = null
    /**
     * doCreateView fills this from saved state, else from the intent, else with a new empty model,
     * so it is set before any click handler reads it.
     */
    private lateinit var articleBean: ThreeCheckNewsModel

    companion object {
        /**
         * artBean may be omitted because doCreateView falls back to an empty model when the extra
         * is null.
         */
        fun goThreeCheckFirst(
            ctx: Context,
            artBean: ThreeCheckNewsModel? = null,
        ) {
            ctx.startActivity(
                Intent(ctx, ThreeCheckFirstActivity::class.java).apply {
                    putExtra("artBean", artBean)
                }
            )
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Restores an article saved across recreation, if any; without one the launch intent's
        // article is read below.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("articleBean") as ThreeCheckNewsModel?)?.let { articleBean = it }
        }

        setTitle("传稿审核", true)
        // This button only closes the screen and stores nothing.
        binding.btnSave.onDebouncedClick {
            finish()
        }
        binding.btnPublish.onDebouncedClick {
            submit()
        }
        binding.llSelectUser.onDebouncedClick {
            selectThreeCheckUserSub()

        }
        binding.llSelectLeve.onDebouncedClick {
            showBottomDialog()
        }
        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter reads the field's current length, so 12 characters shows "12/500";
                // nothing here caps the length.
                mBinding.countTv.text = "${mBinding.editContent.text?.length}/500"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // This runs only when no article was restored above; a missing extra casts to null, and
        // the elvis then supplies an empty model.
        if (!::articleBean.isInitialized) {
            articleBean = intent.getSerializableExtra("artBean") as ThreeCheckNewsModel?
                ?: ThreeCheckNewsModel()

        }
    }

    private fun showBottomDialog() {
        val list = arrayListOf<String>("普通", "紧急", "加急")
        // Preselects the level now on screen; text not in the list gives -1, and no row is
        // highlighted.
        var selectIndex = list.indexOf(mBinding.tvLevel.text.toString())

        val auditOperationAdapter =
            getAdapter<String>(
                R.layout.item_audit_dialog_operation,
                { helper, item ->
                    helper.setText(R.id.tvItemOperation, item)
                    // Each row is colored by comparing its position with selectIndex, so rebinding
                    // a row after notifyItemChanged moves the highlight.
                    helper.setTextColor(
                        R.id.tvItemOperation,
                        Color.parseColor(if (helper.layoutPosition == selectIndex) "#F32432" else "#333333")
                    )
                },
                list,
            ).apply {
                // A tap only moves the highlight, for example from 0 to 2 rebinds rows 0 and 2;
                // the level on screen changes only on confirm.
                setOnItemClickListener { _, _, position ->
                    val oldIndex = selectIndex
                    selectIndex = position
                    // An old index of -1 has no row to refresh.
                    if (oldIndex >= 0) {
                        notifyItemChanged(oldIndex)
                    }
                    notifyItemChanged(selectIndex)
                }
            }

        showSelfDefineLayoutBottomDialog(
            this,
            R.layout.dialog_audit_operation,
            { view, dialog ->
                view.findViewById<TextView>(R.id.tvDialogConfirm).onDebouncedClick {
                    // Confirming with nothing highlighted shows a toast and leaves the dialog
                    // open.
                    if (selectIndex < 0) {
                        toastShort("请选择操作")
                    } else {
                        mBinding.tvLevel.text = list[selectIndex]
                        dialog.cancel()
                    }
                }
                view.findViewById<RecyclerView>(R.id.rvDialogContent).apply {
                    layoutManager = LinearLayoutManager(this@ThreeCheckFirstActivity)
                    adapter = auditOperationAdapter
                }
                view.findViewById<View>(R.id.ivDialogClose).onDebouncedClick {
                    dialog.cancel()
                }
                view.findViewById<TextView>(R.id.tvDialogTitle).text = "稿件级别"
            }
        )
    }


    private fun submit() {
        // A reviewer whose u_id is null or empty counts as not chosen.
        if (selectUserModel == null || selectUserModel?.u_id.isNullOrEmpty()) {
            toast("请选择审核的用户")
            return
        }
        showConfirmDialogNewStyleTwoButton(
            this@ThreeCheckFirstActivity,
            "确认提交",
            "确认后，审核信息将发送",
            "确认",
            {
                // The level is sent as its number from getLevelIndex, and the article status falls
                // back to 0 when it is null.
                mViewModel.threeCheck(
                    ThreeCheckFirstVo(
                        getLevelIndex(mBinding.tvLevel.text.toString()),
                        mBinding.editContent.text.toString(),
                        articleBean.nmStatus ?: 0,
                        selectUserModel?.u_id ?: "",
                        selectUserModel?.u_name ?: "",
                        articleBean.id
                    ), {
                    toast("操作成功")
                    EventBus.getDefault()
                        .post(PublishSuccessEvent())
                    // saveRecent runs before finish, so the reviewer is stored while the screen
                    // still holds it.
                    saveRecent()
                    finish()
                }, {
                    // A failure shows a toast only when a message is given; the screen stays open
                    // for another try.
                    it?.let {
                        toast(it)
                    }
                })

            },
            {
            },
            {

            },
            true
        )


    }

    /**
     * Maps the three labels to 1, 2 and 3; any other text also gives 1, the same as the first
     * label.
     */
    private fun getLevelIndex(level: String): Int {
        return when (level) {
            "普通" -> 1
            "紧急" -> 2
            "加急" -> 3
            else -> 1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this code are read; null data leaves the earlier reviewer in place.
        if (resultCode == THREE_CHECK_SELECT_USE_REQUEST_CODE) {
            if (data == null) return
            selectUserModel =
                data.getSerializableExtra("user") as ThreeCheckSelectUserModel?
            mBinding.tvUserName.text = selectUserModel?.u_name
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_three_check_first
    }

    private fun saveRecent(){
        // The key includes the logged-in user's id, so each account keeps its own list.
        val key = "three_check_recent_user"+userInfo.u_id
        val saveString = getPreferencesString(key, "")
        // Gson returns null for an empty saved string, so the elvis starts an empty list.
        val list =
            Gson().fromJson<ArrayList<ThreeCheckSelectUserModel?>>(
                saveString,
                object : TypeToken<ArrayList<ThreeCheckSelectUserModel?>?>() {}.type
            ) ?: arrayListOf()
        selectUserModel?.let {
            // The model's equals decides whether the reviewer is already listed. Removing it
            // before inserting at 0 moves it to the front: [A, B, C] with B chosen gives [B, A,
            // C].
            if (list.contains(it)) {
                list.remove(it)
            }
            list.add(0, it)
            // Keeps the five most recent entries, so a sixth one falls off the end.
            val saveList = if (list.size > 5) list.subList(0, 5) else list
            putPreferencesString(key, saveList.toJsonStr())
        }
    }
}
