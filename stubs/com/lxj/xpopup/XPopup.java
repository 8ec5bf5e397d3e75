// Stand-in for the XPopup library (not served here): builds the loading popup the app uses.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return new LoadingPopupView(context, popupInfo).setTitle(title);
        }
    }
}
