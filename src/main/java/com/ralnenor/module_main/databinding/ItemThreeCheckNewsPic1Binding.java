/*
 * Holds typed references to the views of the item_three_check_news_pic_1 layout, along with the
 * static entry points that produce them. The inflate overloads create a new view tree from that
 * layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already
 * exists. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one. The constructor only stores the views it
 * receives, and finding them is left to a subclass.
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

public abstract class ItemThreeCheckNewsPic1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  /**
   * This field is declared as ShapeableImageView rather than plain ImageView, so callers can use
   * that type's own methods without a cast.
   */
  @NonNull
  public final ShapeableImageView newsPic;

  /**
   * This field is typed as the module's ExpandableTextView, so code using the binding gets that
   * widget's methods directly.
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
   * The parameters come in alphabetical order of the field names, not in the layout's view order.
   * The subclass therefore reorders what it finds: ivPlay is passed first here but sits in slot 2
   * of its array.
   */
  protected ItemThreeCheckNewsPic1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, View line, LinearLayout ll, ShapeableImageView newsPic,
      ExpandableTextView newsTitle, TextView tvChannel, TextView tvLevel, TextView tvPublishUser,
      TextView tvStatus, TextView tvTime, TextView tvUserName) {
    // Any local field count given here is passed through unchanged, and the shown subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.line = line;
    this.ll = ll;
    this.newsPic = newsPic;
    this.newsTitle = newsTitle;
    this.tvChannel = tvChannel;
    this.tvLevel = tvLevel;
    this.tvPublishUser = tvPublishUser;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * When attachToParent is false, the new root is not added to parent, but parent still supplies
   * the layout parameters for the root.
   */
  @NonNull
  public static ItemThreeCheckNewsPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreeCheckNewsPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload builds the same view tree.
    return ViewDataBinding.<ItemThreeCheckNewsPic1Binding>inflateInternal(inflater, R.layout.item_three_check_news_pic_1, parent, attachToParent, component);
  }

  /**
   * With no parent and no attaching, the root of the inflated layout gets no layout parameters
   * from any container.
   */
  @NonNull
  public static ItemThreeCheckNewsPic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreeCheckNewsPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThreeCheckNewsPic1Binding>inflateInternal(inflater, R.layout.item_three_check_news_pic_1, null, false, component);
  }

  /**
   * This expects a view already inflated from item_three_check_news_pic_1 and returns the binding
   * for it.
   */
  public static ItemThreeCheckNewsPic1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreeCheckNewsPic1Binding bind(@NonNull View view, @Nullable Object component) {
    // The general bind call returns a ViewDataBinding, so the result is narrowed to this class.
    return (ItemThreeCheckNewsPic1Binding)bind(component, view, R.layout.item_three_check_news_pic_1);
  }
}
