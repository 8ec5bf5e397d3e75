/*
 * Declares the binding type for the item_hot_list layout, with a RecyclerView named rvList and a
 * title TextView as final fields. The convenience inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take a
 * component. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_hot_list and cast the result. The views come from the concrete subclass through
 * the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ItemHotListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes rvList before tvTitle; the subclass reorders its array slots to match this order.
     */
    protected ItemHotListBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RecyclerView rvList
        , @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; with attachToRoot false the view is inflated
        // against root but not added to it.
        return ItemHotListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemHotListBinding>inflateInternal(inflater, R.layout.item_hot_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHotListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the inflated root has no parent LayoutParams until the caller adds
        // it to a container.
        return ViewDataBinding.<ItemHotListBinding>inflateInternal(inflater, R.layout.item_hot_list, null, false, bindingComponent);
    }

    public static ItemHotListBinding bind(@NonNull View view) {
        return ItemHotListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires that the view was inflated from item_hot_list.
        return (ItemHotListBinding)bind(bindingComponent, view, R.layout.item_hot_list);
    }
}
