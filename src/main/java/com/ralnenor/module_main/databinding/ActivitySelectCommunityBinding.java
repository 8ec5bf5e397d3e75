/*
 * Gives typed access to the community selection screen built from the activity_select_community
 * layout. It holds a back icon, a title, a create action, a container layout, and a TabLayout
 * paired with a ViewPager, each stored once as a final field. The static inflate overloads create
 * the tree either attached to a parent or detached. The bind overloads wrap a view that already
 * holds that layout. The component-free overloads fetch DataBindingUtil's default component and
 * delegate, so inflateInternal and ViewDataBinding.bind receive the same layout id on every path.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySelectCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Fields are passed in alphabetical order of their names. The subclass must cast each bindings
   * slot into the matching position.
   */
  protected ActivitySelectCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, LinearLayout layoutMain, TabLayout tabLayout,
      TextView tvCreate, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.layoutMain = layoutMain;
    this.tabLayout = tabLayout;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCommunityBinding>inflateInternal(inflater, R.layout.activity_select_community, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned binding's root has no parent until
    // the caller adds it.
    return ViewDataBinding.<ActivitySelectCommunityBinding>inflateInternal(inflater, R.layout.activity_select_community, null, false, component);
  }

  public static ActivitySelectCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCommunityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_select_community.
    return (ActivitySelectCommunityBinding)bind(component, view, R.layout.activity_select_community);
  }
}
