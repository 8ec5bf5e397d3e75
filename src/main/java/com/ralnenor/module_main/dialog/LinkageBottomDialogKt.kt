/*
 * Builds bottom-anchored selection dialogs. The two init functions wrap a new LinkageListView or
 * SingleChoiceListView in a LinkageBottomDialog, give the unused data slot an empty list and
 * return the dialog without showing it, so the caller must call show().
 * showLeaderSelectBottomDialog builds a LeaderSelectBottomDialog and shows it before returning.
 * Each sets bottom gravity, the system WindowManager, cancel-on-outside-touch and the bottom-in
 * animation style.
 */
@file:JvmName("LinkageBottomDialogKt")

package com.ralnenor.module_main.dialog

import android.content.Context
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.ralnenor.lib_common.R
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.LinkageListView
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceListView

fun initLinkageBottomDialog(
    context: Context,
    title: String,
    data: List<LinkageEntity>,
    anInterface: LinkageBottomDialogInterface
): LinkageBottomDialog {
    // The empty list fills singleChoiceData, which a LinkageListView never reads. anInterface is
    // what confirm later casts to LinkageBottomDialogInterface.
    val dialog = LinkageBottomDialog(context, title, data, arrayListOf(),
        LinkageListView(
            context
        ), anInterface
    )
    // The Dialog constructor has already created the window, so these settings apply before
    // onCreate runs.
    dialog.window?.let {
        it.setGravity(Gravity.BOTTOM)
        it.setWindowManager(
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager),
            null,
            null
        )
    }
    dialog.setCanceledOnTouchOutside(true)
    dialog.window?.setWindowAnimations(R.style.common_bottominPopAnimation)
    return dialog
}

//单列选择dialog
fun initSingleChoiceBottomDialog(
    context: Context,
    title: String,
    data: List<SingleChoiceEntity>,
    anInterface: SingleChoiceBottomDialogInterface
): LinkageBottomDialog {
    // The mirror case: data is empty, and the listener must match the
    // SingleChoiceBottomDialogInterface cast in confirm.
    val dialog = LinkageBottomDialog(context, title, arrayListOf(), data,
        SingleChoiceListView(
            context
        ), anInterface
    )
    dialog.window?.let {
        it.setGravity(Gravity.BOTTOM)
        it.setWindowManager(
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager),
            null,
            null
        )
    }
    dialog.setCanceledOnTouchOutside(true)
    dialog.window?.setWindowAnimations(R.style.common_bottominPopAnimation)
    return dialog
}

//领导级别选择底部弹窗
fun showLeaderSelectBottomDialog(context: Context,cityData:ArrayList<LeaderLevelModel>
    ,hallData:ArrayList<LeaderLevelModel>,serviceData:ArrayList<LeaderLevelModel>,
    isShowServiceTab:Boolean,onItemSelect: (model:LeaderLevelModel) -> Unit):Dialog {
    val dialog = LeaderSelectBottomDialog(context, cityData, hallData, serviceData, onItemSelect
        , isShowServiceTab)
    dialog.window?.let {
        it.setGravity(Gravity.BOTTOM)
        it.setWindowManager(
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager),
            null,
            null
        )
    }
    dialog.setCanceledOnTouchOutside(true)
    dialog.window?.setWindowAnimations(R.style.common_bottominPopAnimation)
    // Shown here instead of by the caller. The returned Dialog lets the caller dismiss it later.
    dialog.show()
    return dialog
}
