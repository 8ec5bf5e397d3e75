/*
 * Declares the binding type for the item_hot_topic layout, with five final view fields: a Material
 * ShapeableImageView icon, an index ImageView and three TextViews for description, name and an
 * official label. Each short inflate or bind overload adds DataBindingUtil.getDefaultComponent()
 * and delegates to the deprecated overload with an explicit component. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_hot_topic and casts the result. The
 * concrete subclass supplies the five views through the protected constructor, in the
 * constructor's order rather than layout order.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemHotTopicBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivIcon;
    @NonNull
    public final ImageView ivIndex;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOfficial;

    /**
     * Parameter order is ivIcon, ivIndex, tvDesc, tvName, tvOfficial; callers must match it,
     * because the three TextViews share a type and a swap would still compile.
     */
    protected ItemHotTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ShapeableImageView ivIcon
        , @NonNull ImageView ivIndex, @NonNull TextView tvDesc, @NonNull TextView tvName
        , @NonNull TextView tvOfficial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivIndex = ivIndex;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvOfficial = tvOfficial;
    }

    @NonNull
    public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // With the default component, root gives layout parameters, and attachToRoot decides
        // whether the view is also added.
        return ItemHotTopicBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemHotTopicBinding>inflateInternal(inflater, R.layout.item_hot_topic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHotTopicBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the inflated root detached and without parent
        // LayoutParams.
        return ViewDataBinding.<ItemHotTopicBinding>inflateInternal(inflater, R.layout.item_hot_topic, null, false, bindingComponent);
    }

    public static ItemHotTopicBinding bind(@NonNull View view) {
        return ItemHotTopicBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotTopicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts to this type, so the view must be the root of item_hot_topic.
        return (ItemHotTopicBinding)bind(bindingComponent, view, R.layout.item_hot_topic);
    }
}
