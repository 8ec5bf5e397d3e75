/*
 * Holds typed references to eight views of the fragment_care_select layout, among them a
 * collapsing toolbar, a refresh container and two RecyclerViews, and supplies static inflate and
 * bind methods for it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_care_select.
 * Views reach the fields only through the protected constructor, which a subclass calls after
 * locating them.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCareSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFollowBg;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvFollowList;

  @NonNull
  public final RecyclerView rvMainList;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view2;

  /**
   * rvFollowList and rvMainList, and likewise textView and tvMore, are same-typed pairs, so only
   * the caller's argument order decides which view each field holds.
   */
  protected FragmentCareSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFollowBg, CollapsingToolbarLayout collapsingLayout, SmartRefreshLayout refresh,
      RecyclerView rvFollowList, RecyclerView rvMainList, TextView textView, TextView tvMore,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFollowBg = clFollowBg;
    this.collapsingLayout = collapsingLayout;
    this.refresh = refresh;
    this.rvFollowList = rvFollowList;
    this.rvMainList = rvMainList;
    this.textView = textView;
    this.tvMore = tvMore;
    this.view2 = view2;
  }

  @NonNull
  public static FragmentCareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCareSelectBinding>inflateInternal(inflater, R.layout.fragment_care_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCareSelectBinding>inflateInternal(inflater, R.layout.fragment_care_select, null, false, component);
  }

  public static FragmentCareSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCareSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding.bind can build the binding for this layout; the
    // result is then cast to this type.
    return (FragmentCareSelectBinding)bind(component, view, R.layout.fragment_care_select);
  }
}
