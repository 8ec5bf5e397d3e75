/*
 * Gives typed references to eleven views of the fragment_square_more_activity layout: a Toolbar,
 * three TextViews, an EditText, an ImageView, a ViewPager, a FrameLayout, a LinearLayout, a
 * ConstraintLayout and a plain View. The fields are public and final, set once by a subclass that
 * resolves them. Static inflate overloads create a fresh tree from the layout, and bind wraps an
 * existing one. The overloads without a component argument forward DataBindingUtil's default
 * component to the ones that take it.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;

public abstract class FragmentSquareMoreActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final View line0;

  @NonNull
  public final LinearLayout searchCircleLayout;

  @NonNull
  public final ViewPager searchCircleViewPage;

  /**
   * A child ConstraintLayout; the layout root is a separate view that this class does not expose.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarMyActivity;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Arguments arrive in field order, which differs from the slot order the subclass maps them
   * from, so adding a view means editing this list and the subclass casts together.
   */
  protected FragmentSquareMoreActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content, EditText etSearch, ImageView ivClear, View line0,
      LinearLayout searchCircleLayout, ViewPager searchCircleViewPage,
      ConstraintLayout searchLayout, Toolbar toolbar, TextView toolbarMyActivity,
      TextView toolbarTitle, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.line0 = line0;
    this.searchCircleLayout = searchCircleLayout;
    this.searchCircleViewPage = searchCircleViewPage;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.toolbarMyActivity = toolbarMyActivity;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
  }

  /**
   * Pass the intended parent as root even when attachToRoot is false, so the new root gets that
   * parent's layout parameters.
   */
  @NonNull
  public static FragmentSquareMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_square_more_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSquareMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No default is looked up here, so a null component goes through to inflateInternal as given.
    return ViewDataBinding.<FragmentSquareMoreActivityBinding>inflateInternal(inflater, R.layout.fragment_square_more_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_square_more_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSquareMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSquareMoreActivityBinding>inflateInternal(inflater, R.layout.fragment_square_more_activity, null, false, component);
  }

  /**
   * Use on a view tree already inflated from this layout; the result is cast from the generic
   * binding.
   */
  public static FragmentSquareMoreActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSquareMoreActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSquareMoreActivityBinding)bind(component, view, R.layout.fragment_square_more_activity);
  }
}
