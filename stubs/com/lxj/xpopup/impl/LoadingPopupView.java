// Stand-in for the XPopup library (not served here): a dialog with a spinner and a title.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.PopupInfo;

/**
 * Unlike XPopup's LoadingPopupView, which is a popup View whose show returns the popup, this stub
 * is a plain object that wraps an Android Dialog built on the first show, and its show returns
 * nothing.
 */
public class LoadingPopupView {
    private final PopupInfo popupInfo;
    private final Context context;
    private final TextView titleView;
    private Dialog dialog;

    public LoadingPopupView(Context context, PopupInfo popupInfo) {
        this.context = context;
        this.popupInfo = popupInfo;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
    }

    public PopupInfo getPopupInfo() {
        return popupInfo;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(context));
            box.addView(titleView);
            dialog = new Dialog(context);
            dialog.setContentView(box);
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
