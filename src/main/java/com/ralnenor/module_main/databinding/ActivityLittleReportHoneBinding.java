/*
 * Gives typed access to the single ViewPager of the activity_little_report_hone layout, plus
 * static inflate and bind entry points. Every overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with the layout id. The concrete subclass supplies the
 * view through the protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;

public abstract class ActivityLittleReportHoneBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  /**
   * The view is fixed at construction, and _localFieldCount goes straight to the base class.
   */
  protected ActivityLittleReportHoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLittleReportHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new hierarchy to root. False only borrows root's layout
    // parameters, if root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLittleReportHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLittleReportHoneBinding>inflateInternal(inflater, R.layout.activity_little_report_hone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLittleReportHoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLittleReportHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the top view has no layout parameters from a parent yet.
    return ViewDataBinding.<ActivityLittleReportHoneBinding>inflateInternal(inflater, R.layout.activity_little_report_hone, null, false, component);
  }

  public static ActivityLittleReportHoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityLittleReportHoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base-class result, and the view must come from this layout.
    return (ActivityLittleReportHoneBinding) bind(component, view, R.layout.activity_little_report_hone);
  }
}
