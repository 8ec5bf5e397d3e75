/*
 * Declares the binding type for the follow_item_news_pic_mult layout, which holds the included
 * header binding, an interaction view, a CardView, three ImageViews and a content text view.
 * Static inflate and bind methods produce the concrete binding for this layout. Overloads without
 * a component fill in DataBindingUtil's default component, and every path passes
 * R.layout.follow_item_news_pic_mult so the instance is built from that layout's view slots.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

@SuppressWarnings("unchecked")
public abstract class FollowItemNewsPicMultBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view; its root is the included header inside this layout.
     */
    @NonNull
    public final FollowItemCommenTopBinding clCommenTop;
    @NonNull
    public final View clInteraction;
    /**
     * The card and the three image fields are plain views with no bound expressions, so callers
     * set their content directly.
     */
    @NonNull
    public final CardView cv;
    @NonNull
    public final ImageView newsPic;
    @NonNull
    public final ImageView newsPic2;
    @NonNull
    public final ImageView newsPic3;
    @NonNull
    public final TextView tvNewsContent;

    /**
     * Subclasses pass the seven views in exactly this order, already cast from their slots.
     */
    protected FollowItemNewsPicMultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FollowItemCommenTopBinding clCommenTop, View clInteraction
        , CardView cv, ImageView newsPic, ImageView newsPic2
        , ImageView newsPic3, TextView tvNewsContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCommenTop = clCommenTop;
        this.clInteraction = clInteraction;
        this.cv = cv;
        this.newsPic = newsPic;
        this.newsPic2 = newsPic2;
        this.newsPic3 = newsPic3;
        this.tvNewsContent = tvNewsContent;
    }

    @NonNull
    public static FollowItemNewsPicMultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component; attachToRoot true adds the result to root, which
        // must then be non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsPicMultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding, attached to root if
        // attachToRoot is true.
        return ViewDataBinding.<FollowItemNewsPicMultBinding>inflateInternal(inflater, R.layout.follow_item_news_pic_mult, root, attachToRoot, component);
    }

    @NonNull
    public static FollowItemNewsPicMultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsPicMultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to resolve the root's layout attributes against.
        return ViewDataBinding.<FollowItemNewsPicMultBinding>inflateInternal(inflater, R.layout.follow_item_news_pic_mult, null, false, component);
    }

    public static FollowItemNewsPicMultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowItemNewsPicMultBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from follow_item_news_pic_mult; the layout id selects the
        // binding type to create.
        return (FollowItemNewsPicMultBinding)bind(component, view, R.layout.follow_item_news_pic_mult);
    }
}
