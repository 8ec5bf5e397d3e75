/*
 * Declares the binding type for the item_hot_circle layout, exposing a RecyclerView and a title
 * TextView as final fields. Factory calls follow one path: each short inflate or bind overload
 * adds DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload with an
 * explicit component. That overload hands R.layout.item_hot_circle to ViewDataBinding's
 * inflateInternal or bind. The concrete subclass finds the two views and passes them into the
 * protected constructor in recyclerView, tvTitle order.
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

public abstract class ItemHotCircleBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order here is recyclerView then tvTitle; the subclass must pass its array slots in
     * this order, whatever their indexes.
     */
    protected ItemHotCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RecyclerView recyclerView
        , @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHotCircleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // The parent root supplies layout parameters; attachToRoot decides whether the inflated
        // view is also added to it.
        return ItemHotCircleBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotCircleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemHotCircleBinding>inflateInternal(inflater, R.layout.item_hot_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHotCircleBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the item comes back unattached and
        // without parent LayoutParams.
        return ViewDataBinding.<ItemHotCircleBinding>inflateInternal(inflater, R.layout.item_hot_circle, null, false, bindingComponent);
    }

    public static ItemHotCircleBinding bind(@NonNull View view) {
        return ItemHotCircleBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotCircleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result, so the view passed in must be the root of an item_hot_circle layout.
        return (ItemHotCircleBinding)bind(bindingComponent, view, R.layout.item_hot_circle);
    }
}
