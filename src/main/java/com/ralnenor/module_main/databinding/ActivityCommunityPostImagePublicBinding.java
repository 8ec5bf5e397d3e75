/*
 * Gives a screen typed, final references to the views of the activity_community_post_image_public
 * layout, plus static factories that inflate or bind it. It declares no bindable variables, so
 * after inflation callers read and fill these views directly instead of setting a model. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id.
 * Two-argument and four-argument overloads let a specific DataBindingComponent be chosen; the
 * others pass the default one.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityCommunityPostImagePublicBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundIv;

    @NonNull
    public final RelativeLayout backgroundLayout;

    @NonNull
    public final TextView backgroundTitleTv;

    @NonNull
    public final TextView createText;

    @NonNull
    public final TextView endDataTv;

    @NonNull
    public final RelativeLayout endDateLayout;

    @NonNull
    public final ImageView endDateOther;

    @NonNull
    public final RelativeLayout selectLayout;

    @NonNull
    public final RecyclerView selectRv;

    @NonNull
    public final RelativeLayout signUpLayout;

    @NonNull
    public final TextView signUpTv;

    @NonNull
    public final TextView startDataTv;

    @NonNull
    public final RelativeLayout startDateLayout;

    @NonNull
    public final ImageView startDateOther;

    @NonNull
    public final SwitchButton switchPush;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final EditText userLimit;

    /**
     * Parameter order must match the concrete subclass's call exactly. Several parameters share a
     * type (TextView, RelativeLayout, ImageView), so a swap would still compile but bind the wrong
     * view to a field.
     */
    protected ActivityCommunityPostImagePublicBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backgroundIv, RelativeLayout backgroundLayout,
        TextView backgroundTitleTv, TextView createText, TextView endDataTv,
        RelativeLayout endDateLayout, ImageView endDateOther, RelativeLayout selectLayout,
        RecyclerView selectRv, RelativeLayout signUpLayout, TextView signUpTv,
        TextView startDataTv, RelativeLayout startDateLayout, ImageView startDateOther,
        SwitchButton switchPush, Toolbar toolbar, TextView toolbarTitle, EditText userLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundIv = backgroundIv;
        this.backgroundLayout = backgroundLayout;
        this.backgroundTitleTv = backgroundTitleTv;
        this.createText = createText;
        this.endDataTv = endDataTv;
        this.endDateLayout = endDateLayout;
        this.endDateOther = endDateOther;
        this.selectLayout = selectLayout;
        this.selectRv = selectRv;
        this.signUpLayout = signUpLayout;
        this.signUpTv = signUpTv;
        this.startDataTv = startDataTv;
        this.startDateLayout = startDateLayout;
        this.startDateOther = startDateOther;
        this.switchPush = switchPush;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.userLimit = userLimit;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, the parent only provides
     * layout parameters and the caller must add the root view itself.
     */
    @NonNull
    public static ActivityCommunityPostImagePublicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit component selects which DataBindingComponent supplies binding adapters. The
     * three-argument overload above passes the default one here.
     */
    @Deprecated
    @NonNull
    public static ActivityCommunityPostImagePublicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityPostImagePublicBinding>inflateInternal(inflater, com.ralnenor.module_main.R.layout.activity_community_post_image_public, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root element's layout parameters are not applied until the
     * view is added to a container.
     */
    @NonNull
    public static ActivityCommunityPostImagePublicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommunityPostImagePublicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityPostImagePublicBinding>inflateInternal(inflater, com.ralnenor.module_main.R.layout.activity_community_post_image_public, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_community_post_image_public; a view from any
     * other layout does not match the layout id used below.
     */
    public static ActivityCommunityPostImagePublicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommunityPostImagePublicBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a general ViewDataBinding for the given layout id, hence the cast
        // to this type.
        return (ActivityCommunityPostImagePublicBinding)bind(component, view, com.ralnenor.module_main.R.layout.activity_community_post_image_public);
    }
}
