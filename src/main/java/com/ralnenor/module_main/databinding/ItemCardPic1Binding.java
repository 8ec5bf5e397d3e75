/*
 * Holds typed references to eighteen views of item_card_pic_1. Like item_card_pic_0, it exposes a
 * title, a Banner, three avatars, tag and attention texts, a close image and the hot-discuss
 * group. It also adds ivPlay, a newsPic image and a newsTags container, and has no llBottom field.
 * Instances come from inflate, which builds a new tree from item_card_pic_1, or from bind, which
 * wraps an existing root. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated forms, which delegate to ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

public abstract class ItemCardPic1Binding extends ViewDataBinding {

  @NonNull
  public final FrameLayout avatarHotDiscuss;

  /**
   * The Banner type is the com.youth.banner widget; this class stores only the reference.
   */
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

  /**
   * ivPlay is a plain ImageView, separate from the ShapeableImageView newsPic.
   */
  @NonNull
  public final ImageView ivPlay;

  /**
   * Declared as a bare View, so any view type in the layout satisfies it, but callers get only
   * View methods.
   */
  @NonNull
  public final View lineHotDiscuss;

  /**
   * newsPic uses ShapeableImageView, the same type as the three avatar fields.
   */
  @NonNull
  public final ShapeableImageView newsPic;

  /**
   * newsTags is a ConstraintLayout container, not a TextView; the individual tag texts are
   * tvBottomViewTag1 to tvBottomViewTag3.
   */
  @NonNull
  public final ConstraintLayout newsTags;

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
   * The eighteen view parameters follow the alphabetical order of the field names. A subclass must
   * keep to that order, because swapping two same-typed views such as two TextViews would compile
   * but give fields the wrong views.
   */
  protected ItemCardPic1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarHotDiscuss, Banner banner, LinearLayout clHotDiscuss,
      ConstraintLayout clInfo, ShapeableImageView icAvatar1, ShapeableImageView icAvatar2,
      ShapeableImageView icAvatar3, ImageView ivBottomViewClose, ImageView ivHotDiscuss,
      ImageView ivPlay, View lineHotDiscuss, ShapeableImageView newsPic,
      ConstraintLayout newsTags, TextView newsTitle, TextView tvBottomViewAttention,
      TextView tvBottomViewTag1, TextView tvBottomViewTag2, TextView tvBottomViewTag3) {
    // The local field count is forwarded to ViewDataBinding, which uses it to size its
    // observable-field tracking.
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
    this.ivPlay = ivPlay;
    this.lineHotDiscuss = lineHotDiscuss;
    this.newsPic = newsPic;
    this.newsTags = newsTags;
    this.newsTitle = newsTitle;
    this.tvBottomViewAttention = tvBottomViewAttention;
    this.tvBottomViewTag1 = tvBottomViewTag1;
    this.tvBottomViewTag2 = tvBottomViewTag2;
    this.tvBottomViewTag3 = tvBottomViewTag3;
  }

  @NonNull
  public static ItemCardPic1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPic1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated card to root; false uses root only to build layout
    // parameters.
    return ViewDataBinding.<ItemCardPic1Binding>inflateInternal(inflater, R.layout.item_card_pic_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPic1Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Without a parent the result is detached, and layout attributes that need a container get no
    // parameters.
    return ViewDataBinding.<ItemCardPic1Binding>inflateInternal(inflater, R.layout.item_card_pic_1, null, false, component);
  }

  public static ItemCardPic1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPic1Binding bind(@NonNull View view, Object component) {
    // The cast assumes the view is the root of item_card_pic_1; a view from any other layout does
    // not satisfy it.
    return (ItemCardPic1Binding)bind(component, view, R.layout.item_card_pic_1);
  }
}
