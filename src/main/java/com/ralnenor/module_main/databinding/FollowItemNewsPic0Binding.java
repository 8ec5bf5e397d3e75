/*
 * Declares the binding type for the follow_item_news_pic_0 layout, exposing the included header
 * binding, an interaction view and a content text view as final fields. The static inflate and
 * bind methods are the entry points. Each overload without a component passes DataBindingUtil's
 * default component, and all paths end in inflateInternal or bind with the same layout id, which
 * hand back the concrete subclass.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

@SuppressWarnings("unchecked")
public abstract class FollowItemNewsPic0Binding extends ViewDataBinding {

    /**
     * This is a nested binding for an included header, not a view; its root sits inside this
     * layout's tree.
     */
    @NonNull
    public final FollowItemCommenTopBinding clCommenTop;
    @NonNull
    public final View clInteraction;
    @NonNull
    public final TextView tvNewsContent;

    /**
     * _localFieldCount tells the superclass how many observable slots the subclass will track; the
     * views arrive already cast by the subclass constructor.
     */
    protected FollowItemNewsPic0Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FollowItemCommenTopBinding clCommenTop, View clInteraction, TextView tvNewsContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCommenTop = clCommenTop;
        this.clInteraction = clInteraction;
        this.tvNewsContent = tvNewsContent;
    }

    @NonNull
    public static FollowItemNewsPic0Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; root may be null only when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsPic0Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FollowItemNewsPic0Binding>inflateInternal(inflater, R.layout.follow_item_news_pic_0, root, attachToRoot, component);
    }

    @NonNull
    public static FollowItemNewsPic0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsPic0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout attributes on the XML root get no parent to
        // resolve against and the caller must attach the view.
        return ViewDataBinding.<FollowItemNewsPic0Binding>inflateInternal(inflater, R.layout.follow_item_news_pic_0, null, false, component);
    }

    public static FollowItemNewsPic0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowItemNewsPic0Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view that was inflated from this same layout; the layout id is passed so the
        // right concrete binding is built for it.
        return (FollowItemNewsPic0Binding)bind(component, view, R.layout.follow_item_news_pic_0);
    }
}
