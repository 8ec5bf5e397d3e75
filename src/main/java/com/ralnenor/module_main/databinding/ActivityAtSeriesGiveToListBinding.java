/*
 * Gives typed access to the seven id-bearing views of activity_at_series_give_to_list and builds
 * instances through static inflate and bind factories. Every path resolves
 * R.layout.activity_at_series_give_to_list through ViewDataBinding and casts the result back to
 * this type. The overloads without a component argument fill in DataBindingUtil's default one.
 * Fields are final and set once in the constructor, so a binding always refers to the views of the
 * tree it was created for.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAtSeriesGiveToListBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final SmartRefreshLayout layoutResultTopic;
    @NonNull
    public final RelativeLayout rlLoadSir;
    @NonNull
    public final RecyclerView rvResultTopic;
    @NonNull
    public final ConstraintLayout searchGroup;
    @NonNull
    public final TextView tvCancel;

    /**
     * Assigns each view argument to its same-named field after the base constructor stores the
     * component, root and local field count. Callers must keep this order, since etSearch and the
     * other views are matched by position only.
     */
    protected ActivityAtSeriesGiveToListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , ImageView ivClear
        , SmartRefreshLayout layoutResultTopic
        , RelativeLayout rlLoadSir
        , RecyclerView rvResultTopic
        , ConstraintLayout searchGroup
        , TextView tvCancel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.layoutResultTopic = layoutResultTopic;
        this.rlLoadSir = rlLoadSir;
        this.rvResultTopic = rvResultTopic;
        this.searchGroup = searchGroup;
        this.tvCancel = tvCancel;
    }

    /**
     * With attachToRoot false and a non-null parent, the parent is used only to build the root's
     * layout parameters.
     */
    @NonNull
    public static ActivityAtSeriesGiveToListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAtSeriesGiveToListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityAtSeriesGiveToListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_at_series_give_to_list, root, attachToRoot, component));
    }
    /**
     * Inflates without a parent, so the root is left detached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityAtSeriesGiveToListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAtSeriesGiveToListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityAtSeriesGiveToListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_at_series_give_to_list, null, false, component));
    }
    /**
     * Wraps a view already inflated from this layout; the cast assumes the binding returned for
     * the layout id is of this type.
     */
    public static ActivityAtSeriesGiveToListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAtSeriesGiveToListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAtSeriesGiveToListBinding)bind(component, view, R.layout.activity_at_series_give_to_list);
    }
}
