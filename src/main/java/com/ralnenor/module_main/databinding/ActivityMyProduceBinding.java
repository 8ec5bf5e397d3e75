/*
 * Declares the public view handles for a layout with a back ImageView, two plain divider-like
 * Views, a ConstraintLayout, a TabLayout and a ViewPager. It also offers static factories that
 * inflate R.layout.activity_my_produce or bind an already inflated view. Each inflate and bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin. That twin then calls the ViewDataBinding helper with the layout id, and
 * the library picks the concrete Impl subclass.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyProduceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only subclasses call this, passing views already cast from the mapped bindings array; each
   * handle is final and set once here.
   */
  protected ActivityMyProduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, View line0, View line1, ConstraintLayout parent, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.line0 = line0;
    this.line1 = line1;
    this.parent = parent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyProduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it.
    return ViewDataBinding.<ActivityMyProduceBinding>inflateInternal(inflater, R.layout.activity_my_produce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, giving a detached view tree with no parent layout parameters.
    return ViewDataBinding.<ActivityMyProduceBinding>inflateInternal(inflater, R.layout.activity_my_produce, null, false, component);
  }

  public static ActivityMyProduceBinding bind(@NonNull View view) {
    // Expects a view that was inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProduceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for R.layout.activity_my_produce.
    return (ActivityMyProduceBinding)bind(component, view, R.layout.activity_my_produce);
  }
}
