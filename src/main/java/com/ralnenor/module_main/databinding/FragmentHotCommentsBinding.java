/*
 * Gives typed access to the views of the fragment_hot_comments layout: a refresh container, a
 * collapsing toolbar, a ConstraintLayout, two RecyclerViews, two TextViews and a plain View. The
 * inflate methods build the view tree from that layout, and the bind methods wrap a tree that
 * already exists. Both go through ViewDataBinding with this layout's id, and the concrete subclass
 * then passes the found views into the protected constructor. Each field is final and set once
 * there, so callers read views straight from the binding instead of looking them up.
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

public abstract class FragmentHotCommentsBinding extends ViewDataBinding {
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

  @NonNull
  public final View view2;

  /**
   * Stores each view it is handed, already cast by the subclass. _localFieldCount goes to the base
   * class, and the subclass passes 0 because this layout has no observable fields to watch.
   */
  protected FragmentHotCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFollowBg, CollapsingToolbarLayout collapsingLayout,
      SmartRefreshLayout refresh, RecyclerView rvFollowList, RecyclerView rvMainList,
      TextView textView, TextView tvMore, View view2) {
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

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is also added to
   * root; otherwise root only supplies layout params.
   */
  @NonNull
  public static FragmentHotCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotCommentsBinding>inflateInternal(inflater, R.layout.fragment_hot_comments, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the new tree has no parent and is never attached. Its root's layout
   * attributes therefore have no container to resolve against.
   */
  @NonNull
  public static FragmentHotCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotCommentsBinding>inflateInternal(inflater, R.layout.fragment_hot_comments, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static FragmentHotCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really came from fragment_hot_comments.
    return (FragmentHotCommentsBinding)bind(component, view, R.layout.fragment_hot_comments);
  }
}
