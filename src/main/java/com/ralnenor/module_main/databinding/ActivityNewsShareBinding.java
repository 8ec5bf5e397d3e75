/*
 * Exposes the eight views of the activity_news_share layout as final fields and supplies static
 * inflate and bind entry points for them. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants. Those variants pass
 * R.layout.activity_news_share to ViewDataBinding and return the concrete subclass, whose
 * constructor sets every field once through the protected constructor here.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ActivityNewsShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clBottomRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final FrameLayout shareContent;

  @NonNull
  public final FrameLayout shareContentFake;

  @NonNull
  public final TextView textview;

  @NonNull
  public final View viewMask;

  /**
   * Stores the views in the order the subclass passes them. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected ActivityNewsShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ConstraintLayout clBottomRoot, FrameLayout flContent,
      RecyclerView rvItem, FrameLayout shareContent, FrameLayout shareContentFake,
      TextView textview, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clBottomRoot = clBottomRoot;
    this.flContent = flContent;
    this.rvItem = rvItem;
    this.shareContent = shareContent;
    this.shareContentFake = shareContentFake;
    this.textview = textview;
    this.viewMask = viewMask;
  }

  /**
   * root may be null. Passing true for attachToRoot with a non-null root adds the inflated view to
   * that parent.
   */
  @NonNull
  public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal keyed by this layout id, and the
    // result is cast to this type.
    return ViewDataBinding.<ActivityNewsShareBinding>inflateInternal(inflater, R.layout.activity_news_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false, so layout parameters come only from
    // the layout itself.
    return ViewDataBinding.<ActivityNewsShareBinding>inflateInternal(inflater, R.layout.activity_news_share, null, false, component);
  }

  /**
   * Attaches to an existing view tree using the default component. view must be the root of
   * activity_news_share.
   */
  public static ActivityNewsShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityNewsShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id to this class.
    return (ActivityNewsShareBinding)bind(component, view, R.layout.activity_news_share);
  }
}
