/*
 * Holds final references to twenty-one views of the item_card_pic_big layout, among them three
 * ShapeableImageView avatars and a Banner, and exposes static inflate and bind methods. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_card_pic_big. Each
 * bind overload ends in ViewDataBinding.bind with the same layout. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The fields are written only in the
 * protected constructor, which ItemCardPicBigBindingImpl calls with views it has already cast.
 */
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

public abstract class ItemCardPicBigBinding extends ViewDataBinding {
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

  /**
   * Typed as plain View, so the layout element at this id can be any view class.
   */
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

  /**
   * Parameters are in alphabetical order of field name, and several share a type: six TextViews
   * and four ShapeableImageViews. Reordering them would still compile but put views in the wrong
   * fields.
   */
  protected ItemCardPicBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarHotDiscuss, Banner banner, LinearLayout clHotDiscuss,
      ConstraintLayout clInfo, ShapeableImageView icAvatar1, ShapeableImageView icAvatar2,
      ShapeableImageView icAvatar3, ImageView ivBottomViewClose, ImageView ivHotDiscuss,
      ImageView ivLiveStatus, View lineHotDiscuss, ConstraintLayout llBottom,
      LinearLayout llLiveStatus, ShapeableImageView newsPic, ImageView newsPlay, TextView newsTitle,
      TextView tvBottomViewAttention, TextView tvBottomViewTag1, TextView tvBottomViewTag2,
      TextView tvBottomViewTag3, TextView tvLiveStatus) {
    // The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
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
  public static ItemCardPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the card is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardPicBigBinding>inflateInternal(inflater, R.layout.item_card_pic_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPicBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCardPicBigBinding>inflateInternal(inflater, R.layout.item_card_pic_big, null, false, component);
  }

  /**
   * Uses the default component, matching the inflate overloads.
   */
  public static ItemCardPicBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPicBigBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_card_pic_big layout; the base bind's result is cast to this
    // type.
    return (ItemCardPicBigBinding)bind(component, view, R.layout.item_card_pic_big);
  }
}
