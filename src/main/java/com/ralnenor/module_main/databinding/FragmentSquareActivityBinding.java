/*
 * Exposes six views of the fragment_square_activity layout as public final references set once by
 * a subclass constructor: a Toolbar, its title TextView, a TabLayout, a ViewPager and two plain
 * View fields. inflate creates a new tree from that layout and bind wraps one that already exists,
 * both through ViewDataBinding with the same layout id. Overloads without a component argument
 * look up DataBindingUtil's default component and forward it.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSquareActivityBinding extends ViewDataBinding {
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field order, not the order of the views in the layout, so the subclass
   * must match each cast to its position here.
   */
  protected FragmentSquareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line0, View line1, TabLayout tabLayout, Toolbar toolbar, TextView toolbarTitle,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line0 = line0;
    this.line1 = line1;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_square_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload fetches no default itself, so the component given, null included, is what
    // inflateInternal receives.
    return ViewDataBinding.<FragmentSquareActivityBinding>inflateInternal(inflater, R.layout.fragment_square_activity, root, attachToRoot, component);
  }

  /**
   * No parent is supplied, so the root has no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static FragmentSquareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_square_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareActivityBinding>inflateInternal(inflater, R.layout.fragment_square_activity, null, false, component);
  }

  public static FragmentSquareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSquareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose binding was made for fragment_square_activity.
    return (FragmentSquareActivityBinding)bind(component, view, R.layout.fragment_square_activity);
  }
}
