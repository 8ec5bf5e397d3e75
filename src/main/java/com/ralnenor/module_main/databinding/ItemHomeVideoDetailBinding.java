/*
 * Declares the binding type for the item_home_video_detail layout, with its cover ImageView and
 * title TextView as public final fields, plus static factories. Each non-deprecated inflate or
 * bind overload fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes an explicit component. That overload calls the ViewDataBinding
 * inflateInternal or bind helper with R.layout.item_home_video_detail. Every factory path
 * therefore ends in one library call, and the concrete subclass supplies the views.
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

public abstract class ItemHomeVideoDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes the views it has already located; the fields are final, so they are
     * fixed for the life of the binding.
     */
    protected ItemHomeVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView ivCover
        , @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters and the view stays detached.
        return ItemHomeVideoDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemHomeVideoDetailBinding>inflateInternal(inflater, R.layout.item_home_video_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHomeVideoDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root gets no parent LayoutParams and the
        // caller must attach it.
        return ViewDataBinding.<ItemHomeVideoDetailBinding>inflateInternal(inflater, R.layout.item_home_video_detail, null, false, bindingComponent);
    }

    public static ItemHomeVideoDetailBinding bind(@NonNull View view) {
        return ItemHomeVideoDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeVideoDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the library result to this type, so the view has to be the root of an
        // item_home_video_detail layout.
        return (ItemHomeVideoDetailBinding)bind(bindingComponent, view, R.layout.item_home_video_detail);
    }
}
