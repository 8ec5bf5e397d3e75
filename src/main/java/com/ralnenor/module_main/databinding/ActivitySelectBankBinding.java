/*
 * Gives typed access to the views of the activity_select_bank layout, a SmartRefreshLayout and a
 * RecyclerView, held as final fields that are set once in the constructor. The static inflate
 * overloads build the view tree from that layout and return the binding, either under a given
 * parent or detached. The bind overloads wrap a view that already holds that layout. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones, so
 * every path ends in inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySelectBankBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvBank;

  /**
   * Only a subclass can build this binding; _localFieldCount tells the base class how many
   * observable fields it will watch.
   */
  protected ActivitySelectBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvBank = rvBank;
  }

  @NonNull
  public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectBankBinding>inflateInternal(inflater, R.layout.activity_select_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must add
    // getRoot() to a window or parent itself.
    return ViewDataBinding.<ActivitySelectBankBinding>inflateInternal(inflater, R.layout.activity_select_bank, null, false, component);
  }

  public static ActivitySelectBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_select_bank.
    return (ActivitySelectBankBinding)bind(component, view, R.layout.activity_select_bank);
  }
}
