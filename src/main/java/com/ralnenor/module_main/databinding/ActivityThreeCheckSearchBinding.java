/*
 * Gives typed access to the views of the activity_three_check_search layout: an EditText, a
 * ChipGroup, an ImageView, two ConstraintLayouts, and a SmartRefreshLayout alongside a
 * RecyclerView. All inflate and bind entry points delegate to ViewDataBinding with this layout's
 * resource id. The subclass that comes back fills the public final fields through the protected
 * constructor. No variables are bound, so callers work on the views directly.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.ChipGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityThreeCheckSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ChipGroup groupHistory;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final SmartRefreshLayout layoutResult;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final View viewStatus;

  /**
   * The ten views arrive in alphabetical order of field name, from etSearch to viewStatus, and a
   * subclass must pass them in exactly this order.
   */
  protected ActivityThreeCheckSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ChipGroup groupHistory, ImageView ivDelete,
      ConstraintLayout layoutHistory, SmartRefreshLayout layoutResult, ConstraintLayout layoutTop,
      RecyclerView recyclerView, TextView tvCancel, TextView tvHistoryTitle, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupHistory = groupHistory;
    this.ivDelete = ivDelete;
    this.layoutHistory = layoutHistory;
    this.layoutResult = layoutResult;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvHistoryTitle = tvHistoryTitle;
    this.viewStatus = viewStatus;
  }

  /**
   * Inflates with the default component. With attachToRoot true, a non-null root receives the new
   * tree; otherwise root only lends layout parameters.
   */
  @NonNull
  public static ActivityThreeCheckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component in place of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityThreeCheckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckSearchBinding>inflateInternal(inflater, R.layout.activity_three_check_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivityThreeCheckSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckSearchBinding>inflateInternal(inflater, R.layout.activity_three_check_search, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of this layout, and casts the library's
   * general binding to this type.
   */
  public static ActivityThreeCheckSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeCheckSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityThreeCheckSearchBinding)bind(component, view, R.layout.activity_three_check_search);
  }
}
