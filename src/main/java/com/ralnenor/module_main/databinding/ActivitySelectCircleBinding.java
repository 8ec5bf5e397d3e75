/*
 * Exposes typed handles for the circle selection screen from the activity_select_circle layout.
 * These are a toolbar and title, a search field with its search and clear controls, a refreshable
 * result list, and three nested bindings for included item layouts. The constructor stores each
 * handle once as a final field. Every static inflate and bind overload ends in inflateInternal or
 * ViewDataBinding.bind with that layout id, and the versions without a component supply
 * DataBindingUtil's default component.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySelectCircleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  /**
   * This field is the binding of an included layout, not a view; its own views are reached through
   * it, for example hotLayout.getRoot().
   */
  @NonNull
  public final ItemHotCircleBinding hotLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ItemSelectCircleBinding joinLayout;

  @NonNull
  public final ItemSelectCircleNoneBinding noneLayout;

  @NonNull
  public final RecyclerView searchRV;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical order of field names, not in tree order. The subclass casts
   * each one from its slot in the bindings array, so the argument order and the slots must stay in
   * step.
   */
  protected ActivitySelectCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ItemHotCircleBinding hotLayout, ImageView ivClear,
      ItemSelectCircleBinding joinLayout, ItemSelectCircleNoneBinding noneLayout,
      RecyclerView searchRV, SmartRefreshLayout smartRefreshLayout, Toolbar toolbar,
      TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.hotLayout = hotLayout;
    this.ivClear = ivClear;
    this.joinLayout = joinLayout;
    this.noneLayout = noneLayout;
    this.searchRV = searchRV;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySelectCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, but the binding is still what comes back,
    // not the parent.
    return ViewDataBinding.<ActivitySelectCircleBinding>inflateInternal(inflater, R.layout.activity_select_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCircleBinding>inflateInternal(inflater, R.layout.activity_select_circle, null, false, component);
  }

  public static ActivitySelectCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_select_circle.
    return (ActivitySelectCircleBinding)bind(component, view, R.layout.activity_select_circle);
  }
}
