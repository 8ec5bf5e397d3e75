// Stand-in for the LoadSir library (not served here): a status page (loading, empty, error...) shown over a view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class Callback {

    /** Layout resource of this status page. */
    protected abstract int onCreateView();

    /** Called once when the page's view is made. */
    protected void onViewCreate(Context context, View view) {
    }

    /** A tap on the page; return true to keep it from reaching the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Makes this page's view for one wrapper; a tap on it goes to onReloadEvent, else to the listener. */
    public final View makeView(final Context context, ViewGroup parent, final OnReloadListener listener) {
        int res = onCreateView();
        View page = res != 0 ? LayoutInflater.from(context).inflate(res, parent, false) : new FrameLayout(context);
        page.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && listener != null) {
                listener.onReload(v);
            }
        });
        onViewCreate(context, page);
        return page;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
