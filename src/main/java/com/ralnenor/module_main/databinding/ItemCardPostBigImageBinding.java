package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for item_card_post_big_image; fields are final, assigned once, and are never null after
 * construction.
 */
public abstract class ItemCardPostBigImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ShapeableImageView ivCircle;

  @NonNull
  public final ShapeableImageView ivPicBig;

  @NonNull
  public final ConstraintLayout layoutCircle;

  @NonNull
  public final FrameLayout layoutPic;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final TextView tvAddCircle;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  protected ItemCardPostBigImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivAvatar, ImageView ivCert,
      ShapeableImageView ivCircle, ShapeableImageView ivPicBig, ConstraintLayout layoutCircle,
      FrameLayout layoutPic, ConstraintLayout layoutUserInfo, TextView tvAddCircle,
      TextView tvCircle, ExpandableTextView tvContent, TextView tvDesc, TextView tvName,
      TextView tvTime) {
    // Passes the local field count through; the Impl gives 0 since the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.ivCircle = ivCircle;
    this.ivPicBig = ivPicBig;
    this.layoutCircle = layoutCircle;
    this.layoutPic = layoutPic;
    this.layoutUserInfo = layoutUserInfo;
    this.tvAddCircle = tvAddCircle;
    this.tvCircle = tvCircle;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemCardPostBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so plain callers share the deprecated overload's path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing infinite recursion inside
   * {@link DataBindingUtil#getDefaultComponent} method that is called when
   * {@link DataBindingComponent} parameter of {@link this#inflate(LayoutInflater,
   * ViewGroup, boolean, DataBindingComponent)} variant resolves to default argument.
   */
  @Deprecated
  @NonNull
  public static ItemCardPostBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_card_post_big_image; root is required when attachToRoot is true.
    return ViewDataBinding.<ItemCardPostBigImageBinding>inflateInternal(inflater, R.layout.item_card_post_big_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPostBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing infinite recursion inside
   * {@link DataBindingUtil#getDefaultComponent} method that is called when
   * {@link DataBindingComponent} parameter of {@link this#inflate(LayoutInflater,
   * DataBindingComponent)} variant resolves to default argument.
   */
  @Deprecated
  @NonNull
  public static ItemCardPostBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params apply until the view is attached.
    return ViewDataBinding.<ItemCardPostBigImageBinding>inflateInternal(inflater, R.layout.item_card_post_big_image, null, false, component);
  }

  /**
   * Binds to an existing view without inflating.
   */
  public static ItemCardPostBigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing infinite recursion inside
   * {@link DataBindingUtil#getDefaultComponent} method that is called when
   * {@link DataBindingComponent} parameter of {@link this#bind(View, DataBindingComponent)} variant
   * resolves to default argument.
   */
  @Deprecated
  public static ItemCardPostBigImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails if the view was not inflated from item_card_post_big_image.
    return (ItemCardPostBigImageBinding)bind(component, view, R.layout.item_card_post_big_image);
  }
}
