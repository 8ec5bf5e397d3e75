/*
 * Holds typed references to the views of the activity_three_check_user_sub layout, together with
 * the static methods that produce them. Each inflate and bind overload ends in ViewDataBinding
 * with that layout resource. The overloads without a component argument fill in DataBindingUtil's
 * default component. The class is abstract, and a subclass sets the fields once through the
 * protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.CrumbView;
import com.ralnenor.module_main.widget.ThreeCheckSelectUserView;

public abstract class ActivityThreeCheckUserSubBinding extends ViewDataBinding {
  @NonNull
  public final CrumbView crumbView;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LinearLayout llRecentUse;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final RecyclerView recentRv;

  /**
   * A custom widget type from the module, exposed with its concrete type so its own methods need
   * no cast.
   */
  @NonNull
  public final ThreeCheckSelectUserView selectView;

  @NonNull
  public final View viewLineRecent;

  /**
   * Views arrive in field-name order, and a subclass must pass them in this order and with
   * matching types. Swapping two views of the same type, such as ivClear and ivSelect, would still
   * compile but would bind the wrong view.
   */
  protected ActivityThreeCheckUserSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CrumbView crumbView, TextView etSearch, ImageView ivClear,
      ImageView ivSelect, FrameLayout layout, LinearLayout llRecentUse, ConstraintLayout llTop,
      RecyclerView recentRv, ThreeCheckSelectUserView selectView, View viewLineRecent) {
    // _localFieldCount is the number of observable fields the binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.crumbView = crumbView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSelect = ivSelect;
    this.layout = layout;
    this.llRecentUse = llRecentUse;
    this.llTop = llTop;
    this.recentRv = recentRv;
    this.selectView = selectView;
    this.viewLineRecent = viewLineRecent;
  }

  @NonNull
  public static ActivityThreeCheckUserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters for the layout's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckUserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckUserSubBinding>inflateInternal(inflater, R.layout.activity_three_check_user_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeCheckUserSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's top-level layout_ attributes are not applied and the
    // tree is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckUserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckUserSubBinding>inflateInternal(inflater, R.layout.activity_three_check_user_sub, null, false, component);
  }

  public static ActivityThreeCheckUserSubBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_three_check_user_sub, and the result is cast to this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeCheckUserSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityThreeCheckUserSubBinding)bind(component, view, R.layout.activity_three_check_user_sub);
  }
}
