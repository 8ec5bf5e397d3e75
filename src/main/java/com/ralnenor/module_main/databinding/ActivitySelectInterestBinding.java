/*
 * Provides typed handles for the interest selection screen built from the activity_select_interest
 * layout. These are a title bar with a back icon and close text, a list, and a bottom bar holding
 * a submit text. Each handle is stored once as a final field in the constructor. The static
 * inflate overloads create the tree attached or detached, and the bind overloads wrap an existing
 * view. Overloads without a component supply DataBindingUtil's default component, so all paths use
 * inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ActivitySelectInterestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSub;

  /**
   * Handles arrive in alphabetical order of field names. The subclass's casts from the bindings
   * array must match this order.
   */
  protected ActivitySelectInterestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, LinearLayout llBottom, RecyclerView recyclerView,
      RelativeLayout rlTitle, TextView tvClose, TextView tvSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvClose = tvClose;
    this.tvSub = tvSub;
  }

  @NonNull
  public static ActivitySelectInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectInterestBinding>inflateInternal(inflater, R.layout.activity_select_interest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root to a parent or
    // window itself.
    return ViewDataBinding.<ActivitySelectInterestBinding>inflateInternal(inflater, R.layout.activity_select_interest, null, false, component);
  }

  public static ActivitySelectInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_select_interest.
    return (ActivitySelectInterestBinding)bind(component, view, R.layout.activity_select_interest);
  }
}
