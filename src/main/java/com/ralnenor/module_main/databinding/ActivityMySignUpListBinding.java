/*
 * Declares public handles to a SmartRefreshLayout and a RecyclerView from
 * R.layout.activity_my_sign_up_list, along with static inflate and bind factories. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload then calls ViewDataBinding's helper with the layout id, so
 * the library builds the concrete Impl subclass.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMySignUpListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * Subclasses pass the already cast views; both handles are final and assigned only here.
   */
  protected ActivityMySignUpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rv = rv;
  }

  @NonNull
  public static ActivityMySignUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySignUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the result is left
    // detached.
    return ViewDataBinding.<ActivityMySignUpListBinding>inflateInternal(inflater, R.layout.activity_my_sign_up_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMySignUpListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching the root view is up to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySignUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean no parent layout parameters and no attachment.
    return ViewDataBinding.<ActivityMySignUpListBinding>inflateInternal(inflater, R.layout.activity_my_sign_up_list, null, false, component);
  }

  public static ActivityMySignUpListBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.activity_my_sign_up_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMySignUpListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding type.
    return (ActivityMySignUpListBinding)bind(component, view, R.layout.activity_my_sign_up_list);
  }
}
