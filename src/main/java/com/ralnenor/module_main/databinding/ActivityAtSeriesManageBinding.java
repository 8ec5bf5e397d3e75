/*
 * Holds typed references to thirty-one views of activity_at_series_manage, with static factories
 * that inflate that layout or wrap an existing view as this binding. The views include an
 * AppBarLayout with a CollapsingToolbarLayout, a SmartRefreshLayout, five RecyclerViews, a
 * ScrollView, and groups of LinearLayouts and TextViews. The constructor stores each one once in a
 * public final field. Every inflate overload reaches inflateInternal with
 * R.layout.activity_at_series_manage, and every bind overload reaches ViewDataBinding.bind with
 * that id; the result is cast back to this type.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAtSeriesManageBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView btReset;
    @NonNull
    public final TextView btSure;
    @NonNull
    public final ConstraintLayout clSearch;
    @NonNull
    public final ConstraintLayout clSelect;
    @NonNull
    public final ConstraintLayout clSummary;
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;
    @NonNull
    public final FrameLayout flSelect;
    @NonNull
    public final ImageView imgNavBack;
    @NonNull
    public final LinearLayout llSelectBts;
    @NonNull
    public final LinearLayout llSelectCategory;
    @NonNull
    public final LinearLayout llSelectTimes;
    /**
     * llSummary1 to llSummary4 are separate fields with no array or list over them, so code that
     * treats the four summary rows alike must name each field, and the same holds for
     * tvSummary1Top to tvSummary4Top.
     */
    @NonNull
    public final LinearLayout llSummary1;
    @NonNull
    public final LinearLayout llSummary2;
    @NonNull
    public final LinearLayout llSummary3;
    @NonNull
    public final LinearLayout llSummary4;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final RelativeLayout rlTopBar;
    @NonNull
    public final RecyclerView rv;
    /**
     * rvSelect, rvSelect2, rvSelectGiveList and rvSelectStatusList all share the RecyclerView
     * type, so only their names tell them apart.
     */
    @NonNull
    public final RecyclerView rvSelect;
    @NonNull
    public final RecyclerView rvSelect2;
    @NonNull
    public final RecyclerView rvSelectGiveList;
    @NonNull
    public final RecyclerView rvSelectStatusList;
    @NonNull
    public final ScrollView scSelectCategory;
    /**
     * spaceSelect is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View spaceSelect;
    @NonNull
    public final TextView tvSummary1Top;
    @NonNull
    public final TextView tvSummary2Top;
    @NonNull
    public final TextView tvSummary3Top;
    @NonNull
    public final TextView tvSummary4Top;
    @NonNull
    public final TextView tvSummaryTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * The base constructor first receives the component, the root and the count of observed local
     * fields. The thirty-one view arguments are then copied into their fields in parameter order.
     * Because many arguments share a type, such as five RecyclerViews, seven LinearLayouts and
     * eight TextViews, a caller that swaps two of them still compiles but fills the wrong fields.
     */
    protected ActivityAtSeriesManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , TextView btReset
        , TextView btSure
        , ConstraintLayout clSearch
        , ConstraintLayout clSelect
        , ConstraintLayout clSummary
        , CollapsingToolbarLayout collapsingLayout
        , FrameLayout flSelect
        , ImageView imgNavBack
        , LinearLayout llSelectBts
        , LinearLayout llSelectCategory
        , LinearLayout llSelectTimes
        , LinearLayout llSummary1
        , LinearLayout llSummary2
        , LinearLayout llSummary3
        , LinearLayout llSummary4
        , SmartRefreshLayout refresh
        , RelativeLayout rlTopBar
        , RecyclerView rv
        , RecyclerView rvSelect
        , RecyclerView rvSelect2
        , RecyclerView rvSelectGiveList
        , RecyclerView rvSelectStatusList
        , ScrollView scSelectCategory
        , View spaceSelect
        , TextView tvSummary1Top
        , TextView tvSummary2Top
        , TextView tvSummary3Top
        , TextView tvSummary4Top
        , TextView tvSummaryTitle
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btReset = btReset;
        this.btSure = btSure;
        this.clSearch = clSearch;
        this.clSelect = clSelect;
        this.clSummary = clSummary;
        this.collapsingLayout = collapsingLayout;
        this.flSelect = flSelect;
        this.imgNavBack = imgNavBack;
        this.llSelectBts = llSelectBts;
        this.llSelectCategory = llSelectCategory;
        this.llSelectTimes = llSelectTimes;
        this.llSummary1 = llSummary1;
        this.llSummary2 = llSummary2;
        this.llSummary3 = llSummary3;
        this.llSummary4 = llSummary4;
        this.refresh = refresh;
        this.rlTopBar = rlTopBar;
        this.rv = rv;
        this.rvSelect = rvSelect;
        this.rvSelect2 = rvSelect2;
        this.rvSelectGiveList = rvSelectGiveList;
        this.rvSelectStatusList = rvSelectStatusList;
        this.scSelectCategory = scSelectCategory;
        this.spaceSelect = spaceSelect;
        this.tvSummary1Top = tvSummary1Top;
        this.tvSummary2Top = tvSummary2Top;
        this.tvSummary3Top = tvSummary3Top;
        this.tvSummary4Top = tvSummary4Top;
        this.tvSummaryTitle = tvSummaryTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, the given parent only
     * supplies layout parameters for the root.
     */
    @NonNull
    public static ActivityAtSeriesManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object here and is passed unchanged to inflateInternal along with
     * the layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityAtSeriesManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityAtSeriesManageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_at_series_manage, root, attachToRoot, component));
    }
    /**
     * With no parent, the root view comes back detached, and its XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityAtSeriesManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAtSeriesManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityAtSeriesManageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_at_series_manage, null, false, component));
    }
    /**
     * Wraps a view already inflated from activity_at_series_manage instead of inflating a new
     * tree; the cast expects the binding for that layout id to be of this type.
     */
    public static ActivityAtSeriesManageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAtSeriesManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAtSeriesManageBinding)bind(component, view, R.layout.activity_at_series_manage);
    }
}
