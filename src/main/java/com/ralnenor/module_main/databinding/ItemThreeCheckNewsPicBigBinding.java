/*
 * Gives typed access to the views of the item_three_check_news_pic_big layout, which has one large
 * picture, a separate image view, and a tvLiveStatus text view alongside the common text views.
 * The inflate overloads create the view tree from that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a tree that already exists.
 * Overloads that lack a component argument supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. The constructor stores the views that a subclass finds and
 * passes in, and it does nothing else.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemThreeCheckNewsPicBigBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llCreateInfo;

  /**
   * This field is typed as ShapeableImageView, as in the single-picture binding, and unlike the
   * plain ImageViews of the three-picture one.
   */
  @NonNull
  public final ShapeableImageView newsPic;

  /**
   * This is a separate ImageView from newsPic, found under R.id.news_play.
   */
  @NonNull
  public final ImageView newsPlay;

  @NonNull
  public final ExpandableTextView newsTitle;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvLevel;

  /**
   * This text view, found under R.id.tvLiveStatus, is not declared by any other binding in this
   * package.
   */
  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvPublishUser;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The parameters are listed alphabetically by field name, not in layout order, so the subclass
   * reorders its slots. line comes first but is slot 8, and tvLiveStatus is ninth but slot 3.
   */
  protected ItemThreeCheckNewsPicBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, LinearLayout ll, LinearLayout llCreateInfo,
      ShapeableImageView newsPic, ImageView newsPlay, ExpandableTextView newsTitle,
      TextView tvChannel, TextView tvLevel, TextView tvLiveStatus, TextView tvPublishUser,
      TextView tvStatus, TextView tvTime, TextView tvUserName) {
    // The field count is only forwarded, and the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.ll = ll;
    this.llCreateInfo = llCreateInfo;
    this.newsPic = newsPic;
    this.newsPlay = newsPlay;
    this.newsTitle = newsTitle;
    this.tvChannel = tvChannel;
    this.tvLevel = tvLevel;
    this.tvLiveStatus = tvLiveStatus;
    this.tvPublishUser = tvPublishUser;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToParent false, parent provides layout parameters for the root but does not receive
   * the root as a child.
   */
  @NonNull
  public static ItemThreeCheckNewsPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreeCheckNewsPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate paths use R.layout.item_three_check_news_pic_big, so the layout cannot be chosen
    // by the caller.
    return ViewDataBinding.<ItemThreeCheckNewsPicBigBinding>inflateInternal(inflater, R.layout.item_three_check_news_pic_big, parent, attachToParent, component);
  }

  /**
   * This inflates with no parent, so the root is detached and has no container layout parameters.
   */
  @NonNull
  public static ItemThreeCheckNewsPicBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreeCheckNewsPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToParent are passed directly to inflateInternal here.
    return ViewDataBinding.<ItemThreeCheckNewsPicBigBinding>inflateInternal(inflater, R.layout.item_three_check_news_pic_big, null, false, component);
  }

  /**
   * This binds a view already inflated from item_three_check_news_pic_big, using the default
   * component.
   */
  public static ItemThreeCheckNewsPicBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreeCheckNewsPicBigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind result is cast to this class before it is returned.
    return (ItemThreeCheckNewsPicBigBinding)bind(component, view, R.layout.item_three_check_news_pic_big);
  }
}
