/*
 * Holds final references to the region layout's line1 view and its RegionSelectView, and gives
 * static ways to get a binding for that layout. The inflate overloads create the tree from
 * R.layout.activity_region, and the bind overloads attach to an existing tree. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.RegionSelectView;

public abstract class ActivityRegionBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final RegionSelectView regionView;

  /**
   * The views arrive already located; the base class keeps _localFieldCount as the number of
   * observable fields to watch.
   */
  protected ActivityRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, RegionSelectView regionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.regionView = regionView;
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegionBinding>inflateInternal(inflater, R.layout.activity_region, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attaching overload called with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityRegionBinding>inflateInternal(inflater, R.layout.activity_region, null, false, component);
  }

  public static ActivityRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_region layout.
    return (ActivityRegionBinding)bind(component, view, R.layout.activity_region);
  }
}
