/*
 * Gives typed access to the fragment_hot_topic_follow layout, which holds a ShimmerRecyclerView
 * inside a SmartRefreshLayout. The inflate overloads build the tree from that layout, and the bind
 * overloads wrap an existing one. All of them reach ViewDataBinding with
 * R.layout.fragment_hot_topic_follow, whose concrete subclass fills the two final fields through
 * the protected constructor.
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

public abstract class FragmentHotTopicFollowBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Takes rv first and the refresh layout second, the reverse of the slot order the subclass reads
   * them in. Swapping slots there would fail at the casts, because the two types differ.
   */
  protected FragmentHotTopicFollowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerRecyclerView rv, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Uses the default component. With attachToRoot true the tree is also added to root; otherwise
   * root only supplies layout params.
   */
  @NonNull
  public static FragmentHotTopicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotTopicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotTopicFollowBinding>inflateInternal(inflater, R.layout.fragment_hot_topic_follow, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the tree is created detached and without a parent for its layout
   * attributes.
   */
  @NonNull
  public static FragmentHotTopicFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotTopicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotTopicFollowBinding>inflateInternal(inflater, R.layout.fragment_hot_topic_follow, null, false, component);
  }

  /**
   * Wraps an existing view with the default component.
   */
  public static FragmentHotTopicFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotTopicFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_hot_topic_follow.
    return (FragmentHotTopicFollowBinding)bind(component, view, R.layout.fragment_hot_topic_follow);
  }
}
