/*
 * Exposes the views of the activity_message_system_list layout as public fields and offers static
 * factories to inflate it or attach to an existing view. Overloads without a component fetch
 * DataBindingUtil's default component and forward to those that pass
 * R.layout.activity_message_system_list to the ViewDataBinding base class. The constructor stores
 * the two views once.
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

public abstract class ActivityMessageSystemListBinding extends ViewDataBinding {
  /**
   * The SmartRefreshLayout wrapping the system message list and supplying the refresh gesture.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSystemList;

  /**
   * Subclasses pass the refresh layout first and the list second; both fields stay final
   * afterwards.
   */
  protected ActivityMessageSystemListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvSystemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvSystemList = rvSystemList;
  }

  @NonNull
  public static ActivityMessageSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot matters only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSystemListBinding>inflateInternal(inflater, R.layout.activity_message_system_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageSystemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent by forwarding a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSystemListBinding>inflateInternal(inflater, R.layout.activity_message_system_list, null, false, component);
  }

  public static ActivityMessageSystemListBinding bind(@NonNull View view) {
    // For a view already inflated from activity_message_system_list; the default component is
    // supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSystemListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base class returns a binding for this layout.
    return (ActivityMessageSystemListBinding)bind(component, view, R.layout.activity_message_system_list);
  }
}
