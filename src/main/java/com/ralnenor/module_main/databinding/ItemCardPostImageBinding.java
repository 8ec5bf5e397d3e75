package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for item_card_post_image; every id'd view is a final, non-null field set once.
 */
public abstract class ItemCardPostImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView clImg;

  @NonNull
  public final ShapeableImageView ivCircle;

  @NonNull
  public final ShapeableImageView ivPic1;

  @NonNull
  public final ShapeableImageView ivPic2;

  @NonNull
  public final ShapeableImageView ivPic3;

  @NonNull
  public final ConstraintLayout layoutCircle;

  @NonNull
  public final TextView tvAddCircle;

  @NonNull
  public final TextView tvBottomViewAttention;

  @NonNull
  public final TextView tvBottomViewTag1;

  @NonNull
  public final TextView tvBottomViewTag2;

  @NonNull
  public final TextView tvBottomViewTag3;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoreNum;

  @NonNull
  public final TextView tvPostInfo;

  @NonNull
  public final ConstraintLayout userInfo;

  protected ItemCardPostImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView clImg, ShapeableImageView ivCircle, ShapeableImageView ivPic1,
      ShapeableImageView ivPic2, ShapeableImageView ivPic3, ConstraintLayout layoutCircle,
      TextView tvAddCircle, TextView tvBottomViewAttention, TextView tvBottomViewTag1,
      TextView tvBottomViewTag2, TextView tvBottomViewTag3, TextView tvCircle, TextView tvContent,
      TextView tvMoreNum, TextView tvPostInfo, ConstraintLayout userInfo) {
    // Local field count is 0 from the Impl, so no observables are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clImg = clImg;
    this.ivCircle = ivCircle;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.layoutCircle = layoutCircle;
    this.tvAddCircle = tvAddCircle;
    this.tvBottomViewAttention = tvBottomViewAttention;
    this.tvBottomViewTag1 = tvBottomViewTag1;
    this.tvBottomViewTag2 = tvBottomViewTag2;
    this.tvBottomViewTag3 = tvBottomViewTag3;
    this.tvCircle = tvCircle;
    this.tvContent = tvContent;
    this.tvMoreNum = tvMoreNum;
    this.tvPostInfo = tvPostInfo;
    this.userInfo = userInfo;
  }

  @NonNull
  public static ItemCardPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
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
  public static ItemCardPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_card_post_image; attachToRoot true needs a non-null root.
    return ViewDataBinding.<ItemCardPostImageBinding>inflateInternal(inflater, R.layout.item_card_post_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPostImageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCardPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing.
    return ViewDataBinding.<ItemCardPostImageBinding>inflateInternal(inflater, R.layout.item_card_post_image, null, false, component);
  }

  /**
   * Binds an already inflated view.
   */
  public static ItemCardPostImageBinding bind(@NonNull View view) {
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
  public static ItemCardPostImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails when the view's layout tag is not item_card_post_image.
    return (ItemCardPostImageBinding)bind(component, view, R.layout.item_card_post_image);
  }
}
