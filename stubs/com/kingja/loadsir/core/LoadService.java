// Stand-in for the LoadSir library (not served here): wraps a view and swaps it with status pages.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final View target;
    private final FrameLayout layout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<?>, View> views = new HashMap<>();
    private Class<?> current;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        Context context = target.getContext();
        layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof RefreshLayout) {
            // A refresh layout keeps its content view: it is told the wrapper is its content now.
            ((RefreshLayout) parent).setRefreshContent(layout);
            layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent != null) {
            // The wrapper takes the target's place and params; the target fills the wrapper.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(layout, index, lp);
        }
    }

    /** The wrapper that holds the target and the status pages. */
    public FrameLayout getLoadLayout() {
        return layout;
    }

    /** Shows the target again in place of a status page; while the target is the one showing, nothing changes (the app may have hidden it). */
    public LoadService<T> showSuccess() {
        if (current == null) {
            return this;
        }
        for (View v : views.values()) {
            v.setVisibility(View.GONE);
        }
        target.setVisibility(View.VISIBLE);
        current = null;
        return this;
    }

    /** Shows the status page of that class over the target; one not added to LoadSir is ignored. */
    public <C> LoadService<T> showCallback(Class<? extends C> callbackClass) {
        View page = pageFor(callbackClass);
        if (page == null) {
            return this;
        }
        for (View v : views.values()) {
            v.setVisibility(v == page ? View.VISIBLE : View.GONE);
        }
        target.setVisibility(View.INVISIBLE);
        current = callbackClass;
        return this;
    }

    /**
     * Null here after showSuccess, whereas LoadSir reports SuccessCallback.class.
     */
    public Class<?> getCurrentCallback() {
        return current;
    }

    /** Lets the caller change the view of a status page (text, image). */
    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        View page = pageFor(callbackClass);
        if (page != null && transport != null) {
            transport.order(page.getContext(), page);
        }
        return this;
    }

    private View pageFor(Class<?> callbackClass) {
        View page = views.get(callbackClass);
        if (page != null) {
            return page;
        }
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                page = makePage(callback);
                views.put(callbackClass, page);
                return page;
            }
        }
        return null;
    }

    private View makePage(Callback callback) {
        View page = callback.makeView(target.getContext(), layout, onReloadListener);
        page.setVisibility(View.GONE);
        layout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }
}
