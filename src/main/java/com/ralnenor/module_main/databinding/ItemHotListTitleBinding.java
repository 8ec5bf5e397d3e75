/*
 * Declares the binding type for the item_hot_list_title layout, exposing an index ImageView, an
 * index TextView and a title TextView as final fields. Short inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and pass to the deprecated overloads that take an explicit
 * component. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_hot_list_title. The three views arrive through the protected constructor from the
 * concrete subclass, which finds them in the layout.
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

public abstract class ItemHotListTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIndex;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTitle;

    /**
     * Expects ivIndex, tvIndex, tvTitle in that order; the subclass passes array slots 1, 2 and 3
     * to match.
     */
    protected ItemHotListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView ivIndex
        , @NonNull TextView tvIndex, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIndex = ivIndex;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHotListTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // attachToRoot true also adds the view to root; false only uses root for layout
        // parameters.
        return ItemHotListTitleBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotListTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemHotListTitleBinding>inflateInternal(inflater, R.layout.item_hot_list_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHotListTitleBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the result is detached and has no parent LayoutParams.
        return ViewDataBinding.<ItemHotListTitleBinding>inflateInternal(inflater, R.layout.item_hot_list_title, null, false, bindingComponent);
    }

    public static ItemHotListTitleBinding bind(@NonNull View view) {
        return ItemHotListTitleBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotListTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the library result, so the view must be an item_hot_list_title root.
        return (ItemHotListTitleBinding)bind(bindingComponent, view, R.layout.item_hot_list_title);
    }
}
