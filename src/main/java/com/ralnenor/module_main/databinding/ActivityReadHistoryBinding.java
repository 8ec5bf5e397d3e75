/*
 * Holds final references to the read-history layout's SmartRefreshLayout and RecyclerView, and
 * gives static ways to get a binding for that layout. The inflate overloads build a new view tree
 * from R.layout.activity_read_history, and the bind overloads wrap a tree that already exists.
 * Each overload without a component argument passes the default component on to its deprecated
 * twin.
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

public abstract class ActivityReadHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * _localFieldCount, the number of observable fields tracked, goes unchanged to the base class.
   */
  protected ActivityReadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rv = rv;
  }

  @NonNull
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReadHistoryBinding>inflateInternal(inflater, R.layout.activity_read_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the new root detached, with no parent to
    // resolve its layout params against.
    return ViewDataBinding.<ActivityReadHistoryBinding>inflateInternal(inflater, R.layout.activity_read_history, null, false, component);
  }

  public static ActivityReadHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_read_history layout.
    return (ActivityReadHistoryBinding)bind(component, view, R.layout.activity_read_history);
  }
}
