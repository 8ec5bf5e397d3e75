/*
 * Gives typed access to the views of the fragment_lastest_posts layout, so callers use fields
 * instead of looking views up by id. The static inflate methods build a new view tree from that
 * layout, and bind wraps a tree that already exists. Each shorter overload fills in the default
 * binding component and delegates to a longer one. The protected constructor only stores the views
 * it is handed, so finding them is left to a concrete subclass.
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

public abstract class FragmentLastestPostsBinding extends ViewDataBinding {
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
   * Every view argument is stored in the public final field of the same name; _localFieldCount,
   * the number of observable fields watched, goes straight to ViewDataBinding.
   */
  protected FragmentLastestPostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static FragmentLastestPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters and the root is returned
    // unattached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLastestPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentLastestPostsBinding>inflateInternal(inflater, R.layout.fragment_lastest_posts, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLastestPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLastestPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached root without parent layout parameters; the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentLastestPostsBinding>inflateInternal(inflater, R.layout.fragment_lastest_posts, null, false, component);
  }

  public static FragmentLastestPostsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLastestPostsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast back; the layout id tells it
    // which layout the view came from.
    return (FragmentLastestPostsBinding)bind(component, view, R.layout.fragment_lastest_posts);
  }
}
