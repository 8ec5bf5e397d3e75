package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

/**
 * Binding for item_card_pic_big_video: one final field per view that has an id, each set once in
 * the constructor and never null afterward.
 */
public abstract class ItemCardPicBigVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarHotDiscuss;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout clHotDiscuss;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ShapeableImageView icAvatar1;

  @NonNull
  public final ShapeableImageView icAvatar2;

  @NonNull
  public final ShapeableImageView icAvatar3;

  @NonNull
  public final ImageView ivBottomViewClose;

  @NonNull
  public final ImageView ivHotDiscuss;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final View lineHotDiscuss;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llLiveStatus;

  @NonNull
  public final ShapeableImageView newsPic;

  @NonNull
  public final ImageView newsPlay;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView tvBottomViewAttention;

  @NonNull
  public final TextView tvBottomViewTag1;

  @NonNull
  public final TextView tvBottomViewTag2;

  @NonNull
  public final TextView tvBottomViewTag3;

  @NonNull
  public final TextView tvLiveStatus;

  protected ItemCardPicBigVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarHotDiscuss, Banner banner, LinearLayout clHotDiscuss,
      ConstraintLayout clInfo, ShapeableImageView icAvatar1, ShapeableImageView icAvatar2,
      ShapeableImageView icAvatar3, ImageView ivBottomViewClose, ImageView ivHotDiscuss,
      ImageView ivLiveStatus, View lineHotDiscuss, ConstraintLayout llBottom,
      LinearLayout llLiveStatus, ShapeableImageView newsPic, ImageView newsPlay, TextView newsTitle,
      TextView tvBottomViewAttention, TextView tvBottomViewTag1, TextView tvBottomViewTag2,
      TextView tvBottomViewTag3, TextView tvLiveStatus) {
    // The third argument is the number of observable local fields; the Impl passes 0 because this
    // layout declares no variables, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarHotDiscuss = avatarHotDiscuss;
    this.banner = banner;
    this.clHotDiscuss = clHotDiscuss;
    this.clInfo = clInfo;
    this.icAvatar1 = icAvatar1;
    this.icAvatar2 = icAvatar2;
    this.icAvatar3 = icAvatar3;
    this.ivBottomViewClose = ivBottomViewClose;
    this.ivHotDiscuss = ivHotDiscuss;
    this.ivLiveStatus = ivLiveStatus;
    this.lineHotDiscuss = lineHotDiscuss;
    this.llBottom = llBottom;
    this.llLiveStatus = llLiveStatus;
    this.newsPic = newsPic;
    this.newsPlay = newsPlay;
    this.newsTitle = newsTitle;
    this.tvBottomViewAttention = tvBottomViewAttention;
    this.tvBottomViewTag1 = tvBottomViewTag1;
    this.tvBottomViewTag2 = tvBottomViewTag2;
    this.tvBottomViewTag3 = tvBottomViewTag3;
    this.tvLiveStatus = tvLiveStatus;
  }

  @NonNull
  public static ItemCardPicBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers that never set one still get the same
    // inflation path as the Object overload.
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
  public static ItemCardPicBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_card_pic_big_video; when attachToRoot is true the view is added to
    // root, so root must then be non-null.
    return ViewDataBinding.<ItemCardPicBigVideoBinding>inflateInternal(inflater, R.layout.item_card_pic_big_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPicBigVideoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCardPicBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no layout params from a parent
    // until it is added somewhere.
    return ViewDataBinding.<ItemCardPicBigVideoBinding>inflateInternal(inflater, R.layout.item_card_pic_big_video, null, false, component);
  }

  /**
   * Use this on a view that already exists, such as a recycled item view; it does not inflate
   * anything.
   */
  public static ItemCardPicBigVideoBinding bind(@NonNull View view) {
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
  public static ItemCardPicBigVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from item_card_pic_big_video, because the tag on the
    // root must match this layout.
    return (ItemCardPicBigVideoBinding)bind(component, view, R.layout.item_card_pic_big_video);
  }
}
