/*
 * Declares the binding type for the follow_item_news_pic_1 layout: the included header binding, an
 * interaction view, a ShapeableImageView thumbnail and a content text view, all held as final
 * fields. Static inflate and bind methods create or attach an instance. The overloads without a
 * component supply DataBindingUtil's default component and then call inflateInternal or bind with
 * this layout's id.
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
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
public abstract class FollowItemNewsPic1Binding extends ViewDataBinding {

    /**
     * Child binding of the included header; use it to reach the header's own views.
     */
    @NonNull
    public final FollowItemCommenTopBinding clCommenTop;
    @NonNull
    public final View clInteraction;
    @NonNull
    public final ShapeableImageView ivThumb;
    @NonNull
    public final TextView tvNewsContent;

    /**
     * Parameter order here is fixed by the subclass's super call, not by the order of views in the
     * layout.
     */
    protected FollowItemNewsPic1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FollowItemCommenTopBinding clCommenTop, View clInteraction
        , ShapeableImageView ivThumb, TextView tvNewsContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCommenTop = clCommenTop;
        this.clInteraction = clInteraction;
        this.ivThumb = ivThumb;
        this.tvNewsContent = tvNewsContent;
    }

    @NonNull
    public static FollowItemNewsPic1Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root is only used as a parent when attachToRoot is
        // true, but it is still passed to the inflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsPic1Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.follow_item_news_pic_1 and returns the concrete
        // binding for it.
        return ViewDataBinding.<FollowItemNewsPic1Binding>inflateInternal(inflater, R.layout.follow_item_news_pic_1, root, attachToRoot, component);
    }

    @NonNull
    public static FollowItemNewsPic1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsPic1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller owns placing the returned root into a container.
        return ViewDataBinding.<FollowItemNewsPic1Binding>inflateInternal(inflater, R.layout.follow_item_news_pic_1, null, false, component);
    }

    public static FollowItemNewsPic1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowItemNewsPic1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from follow_item_news_pic_1.
        return (FollowItemNewsPic1Binding)bind(component, view, R.layout.follow_item_news_pic_1);
    }
}
