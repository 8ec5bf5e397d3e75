/*
 * Holds the SmartRefreshLayout refresh and the RecyclerView rvList of fragment_my_at_message, and
 * gives static inflate and bind factories for that layout. Each inflate form ends in
 * ViewDataBinding.inflateInternal and each bind form in ViewDataBinding.bind, both with
 * R.layout.fragment_my_at_message. The forms without a component supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract and only stores views, so a
 * concrete subclass must find them and call the protected constructor.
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

public abstract class FragmentMyAtMessageBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Keeps the order refresh, rvList. The types differ, so a swapped call would not compile.
   */
  protected FragmentMyAtMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  /**
   * Uses the default component. With attachToRoot false, a non-null parent only supplies the
   * root's layout params.
   */
  @NonNull
  public static FragmentMyAtMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAtMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAtMessageBinding>inflateInternal(inflater, R.layout.fragment_my_at_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentMyAtMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAtMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the path of the one-argument inflate, with a null parent and attachToRoot false
    // fixed here.
    return ViewDataBinding.<FragmentMyAtMessageBinding>inflateInternal(inflater, R.layout.fragment_my_at_message, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_my_at_message, using the default component.
   */
  public static FragmentMyAtMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentMyAtMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns. The layout id selects which binding
    // the base builds.
    return (FragmentMyAtMessageBinding)bind(component, view, R.layout.fragment_my_at_message);
  }
}
