/*
 * Typed handle to the province layout. It exposes two plain views named line1 and line2, a
 * RegionSelectView, and three text views, with no bindable variables. The inflate and bind
 * overloads that take no component supply DataBindingUtil.getDefaultComponent and delegate to the
 * component-taking variants. Those variants call ViewDataBinding.inflateInternal or bind with
 * activity_province and return the result as this type.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.RegionSelectView;

public abstract class ActivityProvinceBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RegionSelectView regionView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvRegionTitle;

  /**
   * Each view reference is assigned once here from arguments already cast by the concrete binding,
   * and stays fixed afterwards.
   */
  protected ActivityProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View line1, @NonNull View line2, @NonNull RegionSelectView regionView,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvRegionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.regionView = regionView;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvRegionTitle = tvRegionTitle;
  }

  @NonNull
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityProvinceBinding>inflateInternal(inflater, R.layout.activity_province, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached.
    return ViewDataBinding.<ActivityProvinceBinding>inflateInternal(inflater, R.layout.activity_province, null, false, component);
  }

  public static ActivityProvinceBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProvinceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_province.
    return (ActivityProvinceBinding)bind(component, view, R.layout.activity_province);
  }
}
