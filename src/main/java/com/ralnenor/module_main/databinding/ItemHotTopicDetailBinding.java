/*
 * Declares the binding type for the item_hot_topic_detail layout. Unlike the sibling bindings, it
 * exposes no view fields; its constructor just passes the component, root and local field count to
 * ViewDataBinding. The static factories follow the same path as the sibling types. Each short
 * inflate or bind overload supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload that takes a component. That overload calls ViewDataBinding.inflateInternal
 * or bind with R.layout.item_hot_topic_detail.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ItemHotTopicDetailBinding extends ViewDataBinding {

    /**
     * Takes no views, so a subclass only needs the root and the field count.
     */
    protected ItemHotTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ItemHotTopicDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemHotTopicDetailBinding>inflateInternal(inflater, R.layout.item_hot_topic_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHotTopicDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated view is returned detached and without parent LayoutParams.
        return ViewDataBinding.<ItemHotTopicDetailBinding>inflateInternal(inflater, R.layout.item_hot_topic_detail, null, false, bindingComponent);
    }

    public static ItemHotTopicDetailBinding bind(@NonNull View view) {
        return ItemHotTopicDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotTopicDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires the view to be the root of an item_hot_topic_detail layout.
        return (ItemHotTopicDetailBinding)bind(bindingComponent, view, R.layout.item_hot_topic_detail);
    }
}
