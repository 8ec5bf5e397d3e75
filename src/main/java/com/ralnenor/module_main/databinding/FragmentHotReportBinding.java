/*
 * Gives typed access to the two views of the fragment_hot_report layout, a SmartRefreshLayout and
 * a ShimmerRecyclerView. The inflate overloads create the tree from that layout, and the bind
 * overloads wrap an existing tree. Every path reaches ViewDataBinding with
 * R.layout.fragment_hot_report. The concrete subclass then passes the found views into the
 * protected constructor, which stores them in final fields.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHotReportBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ShimmerRecyclerView rv;

  /**
   * Receives views already cast by the subclass; the fields are not reassigned after this.
   */
  protected FragmentHotReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, ShimmerRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rv = rv;
  }

  /**
   * Uses the default component. With attachToRoot true the tree is added to root; otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentHotReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotReportBinding>inflateInternal(inflater, R.layout.fragment_hot_report, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the tree has no parent and the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentHotReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotReportBinding>inflateInternal(inflater, R.layout.fragment_hot_report, null, false, component);
  }

  /**
   * Wraps an already inflated view with the default component.
   */
  public static FragmentHotReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_hot_report.
    return (FragmentHotReportBinding)bind(component, view, R.layout.fragment_hot_report);
  }
}
