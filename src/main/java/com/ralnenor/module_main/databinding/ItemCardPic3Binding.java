/*
 * Holds final references to twenty views of the item_card_pic_3 layout and offers static ways to
 * obtain a binding for it. Each inflate overload inflates R.layout.item_card_pic_3 through
 * ViewDataBinding.inflateInternal. Each bind overload attaches to an already inflated view through
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * ItemCardPic3BindingImpl fills the fields through the protected constructor, so each field is set
 * once, before any caller receives the binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

public abstract class ItemCardPic3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarHotDiscuss;

  @NonNull
  public final Banner banner;

  /**
   * A CardView inside the layout, separate from the root CardView, which only the subclass keeps.
   */
  @NonNull
  public final CardView cardView;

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
  public final View lineHotDiscuss;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ShapeableImageView newsPic;

  @NonNull
  public final ShapeableImageView newsPic2;

  @NonNull
  public final ShapeableImageView newsPic3;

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

  /**
   * Parameters are in alphabetical order of field name, and the subclass passes its cast slots in
   * that order. Swapping two arguments of the same type would still compile but put the wrong view
   * in a field.
   */
  protected ItemCardPic3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarHotDiscuss, Banner banner, CardView cardView, LinearLayout clHotDiscuss,
      ConstraintLayout clInfo, ShapeableImageView icAvatar1, ShapeableImageView icAvatar2,
      ShapeableImageView icAvatar3, ImageView ivBottomViewClose, ImageView ivHotDiscuss,
      View lineHotDiscuss, ConstraintLayout llBottom, ShapeableImageView newsPic,
      ShapeableImageView newsPic2, ShapeableImageView newsPic3, TextView newsTitle,
      TextView tvBottomViewAttention, TextView tvBottomViewTag1, TextView tvBottomViewTag2,
      TextView tvBottomViewTag3) {
    // _localFieldCount is passed through unchanged; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarHotDiscuss = avatarHotDiscuss;
    this.banner = banner;
    this.cardView = cardView;
    this.clHotDiscuss = clHotDiscuss;
    this.clInfo = clInfo;
    this.icAvatar1 = icAvatar1;
    this.icAvatar2 = icAvatar2;
    this.icAvatar3 = icAvatar3;
    this.ivBottomViewClose = ivBottomViewClose;
    this.ivHotDiscuss = ivHotDiscuss;
    this.lineHotDiscuss = lineHotDiscuss;
    this.llBottom = llBottom;
    this.newsPic = newsPic;
    this.newsPic2 = newsPic2;
    this.newsPic3 = newsPic3;
    this.newsTitle = newsTitle;
    this.tvBottomViewAttention = tvBottomViewAttention;
    this.tvBottomViewTag1 = tvBottomViewTag1;
    this.tvBottomViewTag2 = tvBottomViewTag2;
    this.tvBottomViewTag3 = tvBottomViewTag3;
  }

  @NonNull
  public static ItemCardPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated card is added to root. When root is null, nothing
    // is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardPic3Binding>inflateInternal(inflater, R.layout.item_card_pic_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPic3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemCardPic3Binding>inflateInternal(inflater, R.layout.item_card_pic_3, null, false, component);
  }

  public static ItemCardPic3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPic3Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_card_pic_3 layout; the result of the base bind is cast
    // to this type.
    return (ItemCardPic3Binding)bind(component, view, R.layout.item_card_pic_3);
  }
}
