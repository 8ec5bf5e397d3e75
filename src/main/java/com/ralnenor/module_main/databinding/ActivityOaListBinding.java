/*
 * Exposes the two views of activity_oa_list, a TabLayout and a ViewPager, as final fields and
 * provides static inflate and bind factories for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated variants. Those hand
 * R.layout.activity_oa_list to ViewDataBinding and return the concrete subclass that fills both
 * fields once.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityOaListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives the two views in field order. _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ActivityOaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to root.
   */
  @NonNull
  public static ActivityOaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the subclass matched to this layout id and returns it as this type.
    return ViewDataBinding.<ActivityOaListBinding>inflateInternal(inflater, R.layout.activity_oa_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false: the tree comes back detached.
    return ViewDataBinding.<ActivityOaListBinding>inflateInternal(inflater, R.layout.activity_oa_list, null, false, component);
  }

  /**
   * For an already inflated activity_oa_list tree, with view as its root.
   */
  public static ActivityOaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityOaListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id.
    return (ActivityOaListBinding)bind(component, view, R.layout.activity_oa_list);
  }
}
