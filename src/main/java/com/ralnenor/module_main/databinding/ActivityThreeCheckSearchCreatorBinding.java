/*
 * Gives typed access to the views of the activity_three_check_search_creator layout: an EditText,
 * an ImageView, a ConstraintLayout, a SmartRefreshLayout, a RecyclerView, a TextView and a plain
 * View. Each inflate and bind entry point delegates to ViewDataBinding with this layout's resource
 * id. The concrete subclass it returns fills the public final fields through the protected
 * constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityThreeCheckSearchCreatorBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * The seven views arrive in alphabetical order of field name, emptyView first and tvCancel last,
   * and a subclass must pass them in this order.
   */
  protected ActivityThreeCheckSearchCreatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View emptyView, EditText etSearch, ImageView ivClear,
      ConstraintLayout llTop, RecyclerView rvUser, SmartRefreshLayout smartRefreshLayout,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llTop = llTop;
    this.rvUser = rvUser;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
  }

  /**
   * Inflates with the default component. A non-null root receives the tree only when attachToRoot
   * is true; otherwise it just lends layout parameters.
   */
  @NonNull
  public static ActivityThreeCheckSearchCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckSearchCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckSearchCreatorBinding>inflateInternal(inflater, R.layout.activity_three_check_search_creator, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters apply.
   */
  @NonNull
  public static ActivityThreeCheckSearchCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckSearchCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckSearchCreatorBinding>inflateInternal(inflater, R.layout.activity_three_check_search_creator, null, false, component);
  }

  /**
   * Wraps an existing view that must be the root of this layout, casting the library's general
   * binding result to this type.
   */
  public static ActivityThreeCheckSearchCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeCheckSearchCreatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityThreeCheckSearchCreatorBinding)bind(component, view, R.layout.activity_three_check_search_creator);
  }
}
