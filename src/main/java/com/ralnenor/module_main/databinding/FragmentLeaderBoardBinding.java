/*
 * Exposes the views of the fragment_leader_board layout as public final fields, one per view the
 * binding is handed. inflate creates that layout anew, either alone or under a parent, and bind
 * adopts an already inflated tree. The shorter overloads just add the default binding component
 * and forward. The constructor is protected and merely assigns, so a subclass must locate the
 * views and pass them in the declared order.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View line1;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as ImageView, so only image APIs apply to it.
   */
  @NonNull
  public final ImageView tvMessage;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are positional and several share the ImageView type, so a caller that swaps two
   * still compiles but wires the wrong views.
   */
  protected FragmentLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMore, ImageView ivSearch, ConstraintLayout layoutTop, View line1,
      TabLayout tabLayout, ImageView tvMessage, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.layoutTop = layoutTop;
    this.line1 = line1;
    this.tabLayout = tabLayout;
    this.tvMessage = tvMessage;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new root is added to parent or only sized by its layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeaderBoardBinding>inflateInternal(inflater, R.layout.fragment_leader_board, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the root with no parent, so it has no parent layout parameters until added
    // somewhere.
    return ViewDataBinding.<FragmentLeaderBoardBinding>inflateInternal(inflater, R.layout.fragment_leader_board, null, false, component);
  }

  public static FragmentLeaderBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which expects a view inflated from fragment_leader_board.
    return (FragmentLeaderBoardBinding)bind(component, view, R.layout.fragment_leader_board);
  }
}
