/*
 * Gives access to the single id-bearing view of the fragment_staggered layout, a
 * StaggeredRecyclerView from this module's widget package, through a public final field that a
 * subclass sets once. inflate builds the view tree from that layout and bind wraps an existing
 * tree, both via ViewDataBinding with R.layout.fragment_staggered. Overloads lacking a component
 * argument use DataBindingUtil's default.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.staggered.StaggeredRecyclerView;

public abstract class FragmentStaggeredBinding extends ViewDataBinding {
  @NonNull
  public final StaggeredRecyclerView staggeredView;

  /**
   * _localFieldCount is the number of observable fields to track; the subclass passes 0.
   */
  protected FragmentStaggeredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StaggeredRecyclerView staggeredView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.staggeredView = staggeredView;
  }

  /**
   * When attachToRoot is true, the new tree is added to root; when false, the tree only borrows
   * root's layout parameters.
   */
  @NonNull
  public static FragmentStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_staggered, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStaggeredBinding>inflateInternal(inflater, R.layout.fragment_staggered, root, attachToRoot, component);
  }

  /**
   * With no parent, nothing attaches the view and no layout parameters come from a container.
   */
  @NonNull
  public static FragmentStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_staggered, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStaggeredBinding>inflateInternal(inflater, R.layout.fragment_staggered, null, false, component);
  }

  public static FragmentStaggeredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentStaggeredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to carry a binding built for fragment_staggered.
    return (FragmentStaggeredBinding)bind(component, view, R.layout.fragment_staggered);
  }
}
