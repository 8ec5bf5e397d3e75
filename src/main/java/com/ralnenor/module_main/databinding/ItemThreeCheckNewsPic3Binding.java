/*
 * Holds references to the views of the item_three_check_news_pic_3 layout, which has three image
 * views inside a CardView and a block of text views. It also provides the static factories that
 * build the binding. The inflate overloads inflate that layout with
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view tree. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. The fields are final and set once in the constructor from views the subclass
 * locates.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;

public abstract class ItemThreeCheckNewsPic3Binding extends ViewDataBinding {
  /**
   * The CardView is held as its own field, separate from the three image views.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llCreateInfo;

  /**
   * newsPic, newsPic2 and newsPic3 are plain ImageViews in this class, while the other picture
   * layouts here type newsPic as ShapeableImageView.
   */
  @NonNull
  public final ImageView newsPic;

  @NonNull
  public final ImageView newsPic2;

  @NonNull
  public final ImageView newsPic3;

  /**
   * This field has the module's ExpandableTextView type, so its own methods can be called without
   * a cast.
   */
  @NonNull
  public final ExpandableTextView newsTitle;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPublishUser;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The parameters are in alphabetical order of the field names, which differs from the layout's
   * slot order. The subclass maps between the two: cardView comes first here but is slot 2, and
   * newsTitle comes eighth but is slot 1.
   */
  protected ItemThreeCheckNewsPic3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, View line, LinearLayout ll,
      LinearLayout llCreateInfo, ImageView newsPic, ImageView newsPic2, ImageView newsPic3,
      ExpandableTextView newsTitle, TextView tvChannel, TextView tvLevel, TextView tvPublishUser,
      TextView tvStatus, TextView tvTime, TextView tvUserName) {
    // The local field count is handed on unchanged, and the shown subclass passes 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.line = line;
    this.ll = ll;
    this.llCreateInfo = llCreateInfo;
    this.newsPic = newsPic;
    this.newsPic2 = newsPic2;
    this.newsPic3 = newsPic3;
    this.newsTitle = newsTitle;
    this.tvChannel = tvChannel;
    this.tvLevel = tvLevel;
    this.tvPublishUser = tvPublishUser;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * When attachToParent is false, the root is built with parent's layout parameters but is not
   * added to parent.
   */
  @NonNull
  public static ItemThreeCheckNewsPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreeCheckNewsPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here or in the no-parent overload, and both always use
    // R.layout.item_three_check_news_pic_3.
    return ViewDataBinding.<ItemThreeCheckNewsPic3Binding>inflateInternal(inflater, R.layout.item_three_check_news_pic_3, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container, and it is
   * not attached anywhere.
   */
  @NonNull
  public static ItemThreeCheckNewsPic3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreeCheckNewsPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with attachToParent false is what this overload passes to
    // inflateInternal.
    return ViewDataBinding.<ItemThreeCheckNewsPic3Binding>inflateInternal(inflater, R.layout.item_three_check_news_pic_3, null, false, component);
  }

  /**
   * This is for a view that was already inflated from item_three_check_news_pic_3, and it uses the
   * default component.
   */
  public static ItemThreeCheckNewsPic3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreeCheckNewsPic3Binding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, which is cast to this class before it is
    // returned.
    return (ItemThreeCheckNewsPic3Binding)bind(component, view, R.layout.item_three_check_news_pic_3);
  }
}
