/*
 * Holds the TabLayout and ViewPager of fragment_mine_pulish and offers static inflate and bind
 * factories for that layout. Each path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_mine_pulish. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). The root view has no field here, because the subclass
 * keeps it privately.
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

public abstract class FragmentMinePulishBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the two views the subclass found. Their types differ, so passing them in the wrong
   * order fails to compile.
   */
  protected FragmentMinePulishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. With a parent and attachToRoot false, the root gets its layout
   * params from that parent without being added.
   */
  @NonNull
  public static FragmentMinePulishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMinePulishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMinePulishBinding>inflateInternal(inflater, R.layout.fragment_mine_pulish, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentMinePulishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMinePulishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id here must name the layout whose views these two fields describe.
    return ViewDataBinding.<FragmentMinePulishBinding>inflateInternal(inflater, R.layout.fragment_mine_pulish, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout.
   */
  public static FragmentMinePulishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentMinePulishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows what the base bind returns to this type.
    return (FragmentMinePulishBinding)bind(component, view, R.layout.fragment_mine_pulish);
  }
}
