/*
 * Shows a full-screen selection dialog with two or three tabs, each a ViewPager2 page that hosts a
 * LeaderBreadSelectView filled from one of the given lists. Each page's view is recorded as it is
 * bound. Confirm reads the selected model from the current page's view and passes it to
 * onItemSelect only when its type is "leader". Tapping the root or the close icon dismisses the
 * dialog.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.databinding.FragmentLeaderBreadSelectBinding
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.widget.LeaderBreadSelectView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * isShowServiceTab decides whether serviceData gets a third tab; without it serviceData is never
 * shown.
 */
class LeaderSelectBottomDialog(
    mContext: Context,
    private val cityData: ArrayList<LeaderLevelModel>,
    private val hallData: ArrayList<LeaderLevelModel>,
    private val serviceData: ArrayList<LeaderLevelModel>,
    private val onItemSelect: (LeaderLevelModel) -> Unit,
    private val isShowServiceTab: Boolean
) : Dialog(mContext, com.ralnenor.lib_common.R.style.common_style_dialog) {
    private lateinit var ivClose: ImageView
    private lateinit var tvConfirm: TextView
    private lateinit var tabLayout: TabLayout
    /**
     * Holds a value only after onCreate has run iniView; reading it earlier throws.
     */
    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_leader_select)
        // -1 is MATCH_PARENT for both width and height, so the root view fills the screen and
        // catches taps outside the content.
        this.window?.setLayout(-1, -1)
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        iniView()
    }

    private fun iniView() {
        ivClose = findViewById(R.id.iv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        setDialogPopupColorIsGray(findViewById<View>(R.id.ll_root))
        val titles = if (isShowServiceTab) arrayListOf("市县", "厅局", "服务") else arrayListOf("市县", "厅局")
        // Slots stay null until their page is bound; the confirm handler depends on them being
        // filled.
        val views: Array<LeaderBreadSelectView?> = if (isShowServiceTab) arrayOfNulls(3) else arrayOfNulls(2)
        viewPager.adapter = object : RecyclerView.Adapter<CommonVH<FragmentLeaderBreadSelectBinding>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<FragmentLeaderBreadSelectBinding> {
                return CommonVH(
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_leader_bread_select, parent, false)
                )
            }

            override fun onBindViewHolder(holder: CommonVH<FragmentLeaderBreadSelectBinding>, position: Int) {
                // With no binding the slot for this position stays null.
                val binding = holder.binding ?: return
                // Positions match the titles list, so titles and lists stay aligned; getItemCount
                // keeps position 2 reachable only when the service tab is shown.
                when (position) {
                    0 -> {
                        views[0] = binding.viewLeaderSelect
                        binding.viewLeaderSelect.setList("市县", cityData)
                    }
                    1 -> {
                        views[1] = binding.viewLeaderSelect
                        binding.viewLeaderSelect.setList("厅局", hallData)
                    }
                    2 -> {
                        views[2] = binding.viewLeaderSelect
                        binding.viewLeaderSelect.setList("服务", serviceData)
                    }
                }
            }

            override fun getItemCount(): Int = if (isShowServiceTab) 3 else 2
        }
        viewPager.setCurrentItem(0)
        // A limit equal to the page count lets every page be bound before the user swipes to it,
        // so each views slot is filled early.
        viewPager.offscreenPageLimit = if (isShowServiceTab) 3 else 2
        // autoRefresh is false and smoothScroll is true, so tab clicks animate the page change.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            false,
            true
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
        findViewById<View>(R.id.ll_root).onDebouncedClick { dismiss() }
        // Swallow clicks on the content so they don't reach the root and dismiss the dialog
        findViewById<View>(R.id.comment_bg).onDebouncedClick { }
        ivClose.onDebouncedClick { dismiss() }

        tvConfirm.onDebouncedClick {
            // If the current page has not been bound yet, this is null and the prompt toast is
            // shown.
            val currentView = views[viewPager.currentItem]
            val newModel = currentView?.selectModel
            if (newModel == null) {
                toast("请选择领导！")
            } else {
                // Only a model whose type is "leader" is accepted. Any other selection shows the
                // same prompt and leaves the dialog open.
                if (newModel.type == "leader") {
                    onItemSelect(newModel)
                    dismiss()
                } else {
                    toast("请选择领导！")
                }
            }
        }
    }
}
