/*
 * Gives typed access to the fragment_hot_topic_list layout: a SmartRefreshLayout and a
 * RecyclerView, both under a root that the binding does not expose. The inflate overloads create
 * the tree from that layout, and the bind overloads wrap an existing tree. Each one reaches
 * ViewDataBinding with R.layout.fragment_hot_topic_list, and the concrete subclass sets the two
 * final fields through the protected constructor.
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

public abstract class FragmentHotTopicListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvHotTopic;

  /**
   * Receives the refresh layout and the list already cast by the subclass, in that order.
   */
  protected FragmentHotTopicListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvHotTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvHotTopic = rvHotTopic;
  }

  /**
   * Uses the default component. With attachToRoot true the tree is added to root; otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentHotTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotTopicListBinding>inflateInternal(inflater, R.layout.fragment_hot_topic_list, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the tree has no parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentHotTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotTopicListBinding>inflateInternal(inflater, R.layout.fragment_hot_topic_list, null, false, component);
  }

  /**
   * Wraps an existing view with the default component.
   */
  public static FragmentHotTopicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotTopicListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_hot_topic_list.
    return (FragmentHotTopicListBinding)bind(component, view, R.layout.fragment_hot_topic_list);
  }
}
