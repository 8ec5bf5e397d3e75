/*
 * Binds the item_card_one_step_service layout to one typed reference, the ShapeableImageView
 * ivImage. The static inflate methods build the view tree from that layout, and bind wraps a view
 * that already contains it. Overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated versions, which do the work through ViewDataBinding.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCardOneStepServiceBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * The only view a subclass must supply is ivImage, found in the inflated layout.
   */
  protected ItemCardOneStepServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ItemCardOneStepServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root contributes only layout parameters and the caller adds the
    // view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardOneStepServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCardOneStepServiceBinding>inflateInternal(inflater, R.layout.item_card_one_step_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardOneStepServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardOneStepServiceBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent is used, so the returned view has no container-derived layout parameters.
    return ViewDataBinding.<ItemCardOneStepServiceBinding>inflateInternal(inflater, R.layout.item_card_one_step_service, null, false, component);
  }

  public static ItemCardOneStepServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardOneStepServiceBinding bind(@NonNull View view, Object component) {
    // The cast holds only when the view is the root of item_card_one_step_service.
    return (ItemCardOneStepServiceBinding)bind(component, view, R.layout.item_card_one_step_service);
  }
}
