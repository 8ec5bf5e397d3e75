/*
 * Exposes the views of the activity_at_series_give layout as public final fields, with static
 * factories that either inflate that layout or wrap an already inflated view. Every inflate
 * overload ends in inflateInternal with R.layout.activity_at_series_give, and both bind overloads
 * end in ViewDataBinding.bind with the same id. The non-deprecated overloads supply
 * DataBindingUtil's default component. The result is cast to this abstract type, so callers read
 * btGive, etGive and the other views straight from it.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityAtSeriesGiveBinding extends ViewDataBinding {

    @NonNull
    public final TextView btDelete;
    @NonNull
    public final TextView btGive;
    @NonNull
    public final EditText etGive;
    @NonNull
    public final ImageView imgNavBack;
    @NonNull
    public final LinearLayout llEditMode;
    @NonNull
    public final LinearLayout llGiveTo;
    @NonNull
    public final RelativeLayout rlTopBar;
    @NonNull
    public final RecyclerView rvGiveImg;
    @NonNull
    public final SwitchButton switchShow;
    @NonNull
    public final TextView tvGiveTo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWordCnt;

    /**
     * Copies each view argument into the same-named field after the base constructor records the
     * component, root and local field count. Callers must keep this parameter order, because
     * swapping two views of one type, such as btDelete and btGive, still compiles but fills the
     * wrong fields.
     */
    protected ActivityAtSeriesGiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btDelete
        , TextView btGive
        , EditText etGive
        , ImageView imgNavBack
        , LinearLayout llEditMode
        , LinearLayout llGiveTo
        , RelativeLayout rlTopBar
        , RecyclerView rvGiveImg
        , SwitchButton switchShow
        , TextView tvGiveTo
        , TextView tvTitle
        , TextView tvWordCnt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btDelete = btDelete;
        this.btGive = btGive;
        this.etGive = etGive;
        this.imgNavBack = imgNavBack;
        this.llEditMode = llEditMode;
        this.llGiveTo = llGiveTo;
        this.rlTopBar = rlTopBar;
        this.rvGiveImg = rvGiveImg;
        this.switchShow = switchShow;
        this.tvGiveTo = tvGiveTo;
        this.tvTitle = tvTitle;
        this.tvWordCnt = tvWordCnt;
    }

    /**
     * Passing a parent with attachToRoot false lets the root's layout parameters be resolved
     * against that parent without adding the root to it.
     */
    @NonNull
    public static ActivityAtSeriesGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAtSeriesGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityAtSeriesGiveBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_at_series_give, root, attachToRoot, component));
    }
    /**
     * With no parent given, the inflated root is not attached, and its XML layout parameters have
     * no container to be resolved against.
     */
    @NonNull
    public static ActivityAtSeriesGiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAtSeriesGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityAtSeriesGiveBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_at_series_give, null, false, component));
    }
    /**
     * Expects a view inflated from activity_at_series_give; the cast throws ClassCastException if
     * the binding returned for that layout id is of another type.
     */
    public static ActivityAtSeriesGiveBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAtSeriesGiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAtSeriesGiveBinding)bind(component, view, R.layout.activity_at_series_give);
    }
}
