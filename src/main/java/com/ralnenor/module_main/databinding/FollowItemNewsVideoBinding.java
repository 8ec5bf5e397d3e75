/*
 * Declares the binding type for the follow_item_news_video layout, holding the included header
 * binding, an interaction view, play and thumbnail images, a LiveCoverRadiusVideo view, a CardView
 * and a content text view as final fields. Static inflate and bind methods create the binding or
 * attach it to an inflated view. Overloads without a component use DataBindingUtil's default
 * component and forward to inflateInternal or bind with R.layout.follow_item_news_video, which
 * return the concrete subclass.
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
import com.ralnenor.module_main.widget.video.LiveCoverRadiusVideo;

@SuppressWarnings("unchecked")
public abstract class FollowItemNewsVideoBinding extends ViewDataBinding {

    /**
     * A child binding for the included header, not a view; reach the header's views through it.
     */
    @NonNull
    public final FollowItemCommenTopBinding clCommenTop;
    @NonNull
    public final View clInteraction;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivThumb;
    /**
     * The video view is exposed with its concrete type so callers can use its own methods without
     * casting.
     */
    @NonNull
    public final LiveCoverRadiusVideo lcvVideo;
    /**
     * A CardView declared as a field of its own alongside the video view.
     */
    @NonNull
    public final CardView rlLcvVideo;
    @NonNull
    public final TextView tvNewsContent;

    /**
     * Subclasses pass the views in this order, already cast from their slots in the bindings
     * array.
     */
    protected FollowItemNewsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FollowItemCommenTopBinding clCommenTop, View clInteraction, ImageView ivPlay
        , ImageView ivThumb, LiveCoverRadiusVideo lcvVideo, CardView rlLcvVideo
        , TextView tvNewsContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCommenTop = clCommenTop;
        this.clInteraction = clInteraction;
        this.ivPlay = ivPlay;
        this.ivThumb = ivThumb;
        this.lcvVideo = lcvVideo;
        this.rlLcvVideo = rlLcvVideo;
        this.tvNewsContent = tvNewsContent;
    }

    @NonNull
    public static FollowItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; when attachToRoot is true the result is added to root,
        // so root must not be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding, attached to root only if
        // attachToRoot is true.
        return ViewDataBinding.<FollowItemNewsVideoBinding>inflateInternal(inflater, R.layout.follow_item_news_video, root, attachToRoot, component);
    }

    @NonNull
    public static FollowItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root to a container.
        return ViewDataBinding.<FollowItemNewsVideoBinding>inflateInternal(inflater, R.layout.follow_item_news_video, null, false, component);
    }

    public static FollowItemNewsVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowItemNewsVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from follow_item_news_video; the cast matches the binding built
        // for that layout id.
        return (FollowItemNewsVideoBinding)bind(component, view, R.layout.follow_item_news_video);
    }
}
