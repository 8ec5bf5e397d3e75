/*
 * Holds typed references to the sixteen views of item_card_pic_0: a title, a Banner, three avatar
 * images, tag and attention texts, a close image, and the hot-discuss group with its image and
 * divider view. An instance comes from inflate, which builds a new view tree from the layout, or
 * from bind, which wraps a view that already has that layout. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated versions, which call ViewDataBinding. No
 * values are written to any view in this class.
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

public abstract class ItemCardPic0Binding extends ViewDataBinding {

  @NonNull
  public final FrameLayout avatarHotDiscuss;

  /**
   * Banner is the com.youth.banner widget rather than a framework view; this class only holds the
   * reference.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout clHotDiscuss;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * icAvatar1 to icAvatar3 are three separate fields rather than an array, so code that updates
   * them has to handle each one by name.
   */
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
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View lineHotDiscuss;

  @NonNull
  public final ConstraintLayout llBottom;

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
   * Parameters follow the field names in alphabetical order, not the order of views in the layout,
   * so a subclass must pass each view in exactly this order. Swapping two arguments of the same
   * type, such as two TextViews, would still compile but would bind the wrong view.
   */
  protected ItemCardPic0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarHotDiscuss, Banner banner, LinearLayout clHotDiscuss,
      ConstraintLayout clInfo, ShapeableImageView icAvatar1, ShapeableImageView icAvatar2,
      ShapeableImageView icAvatar3, ImageView ivBottomViewClose, ImageView ivHotDiscuss,
      View lineHotDiscuss, ConstraintLayout llBottom, TextView newsTitle,
      TextView tvBottomViewAttention, TextView tvBottomViewTag1, TextView tvBottomViewTag2,
      TextView tvBottomViewTag3) {
    // The subclass passes 0 for the local field count because it observes no fields.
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
    this.lineHotDiscuss = lineHotDiscuss;
    this.llBottom = llBottom;
    this.newsTitle = newsTitle;
    this.tvBottomViewAttention = tvBottomViewAttention;
    this.tvBottomViewTag1 = tvBottomViewTag1;
    this.tvBottomViewTag2 = tvBottomViewTag2;
    this.tvBottomViewTag3 = tvBottomViewTag3;
  }

  @NonNull
  public static ItemCardPic0Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPic0Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the card is added to root at once; with false, root only shapes its
    // layout parameters.
    return ViewDataBinding.<ItemCardPic0Binding>inflateInternal(inflater, R.layout.item_card_pic_0, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPic0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPic0Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the view is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemCardPic0Binding>inflateInternal(inflater, R.layout.item_card_pic_0, null, false, component);
  }

  public static ItemCardPic0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPic0Binding bind(@NonNull View view, Object component) {
    // The view must be the root of item_card_pic_0, or the cast to this binding type would not
    // hold.
    return (ItemCardPic0Binding)bind(component, view, R.layout.item_card_pic_0);
  }
}
