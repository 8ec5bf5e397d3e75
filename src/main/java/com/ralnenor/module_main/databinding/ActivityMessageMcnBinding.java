/*
 * Exposes the views of the activity_message_mcn layout and supplies static factories that inflate
 * it or attach to an already-inflated view. Factories without a component fetch DataBindingUtil's
 * default component and forward to the overloads that hand R.layout.activity_message_mcn to the
 * ViewDataBinding base class. The constructor simply keeps the views it is given.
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

public abstract class ActivityMessageMcnBinding extends ViewDataBinding {
  /**
   * The SmartRefreshLayout around rvList, providing the refresh gesture.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Fields are final and assigned once. Subclasses must pass the refresh layout before the list.
   */
  protected ActivityMessageMcnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityMessageMcnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot applies only with a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageMcnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageMcnBinding>inflateInternal(inflater, R.layout.activity_message_mcn, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageMcnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by forwarding a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageMcnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageMcnBinding>inflateInternal(inflater, R.layout.activity_message_mcn, null, false, component);
  }

  public static ActivityMessageMcnBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_message_mcn using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageMcnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning a binding for this layout.
    return (ActivityMessageMcnBinding)bind(component, view, R.layout.activity_message_mcn);
  }
}
