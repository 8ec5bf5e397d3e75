/*
 * Holds direct references to the ten views of the activity_news_dialog_share layout and offers
 * static ways to obtain them, either by inflating that layout or by attaching to a view tree that
 * is already inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. The twin hands the
 * layout id to ViewDataBinding, which returns the concrete subclass. That subclass fills every
 * final field once, through the protected constructor, so callers can keep the references for the
 * life of the binding.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.share.NewsShareNewStyle2View;

public abstract class ActivityNewsDialogShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HorizontalScrollView hsShareCardContent;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ImageView newShare2;

  @NonNull
  public final NewsShareNewStyle2View newShareTest2;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final View topDismiss;

  @NonNull
  public final TextView tvShareCard;

  @NonNull
  public final TextView tvShareLink;

  /**
   * Takes views the subclass has already looked up, in alphabetical field order. _localFieldCount
   * goes straight to ViewDataBinding and sizes its table of observed fields.
   */
  protected ActivityNewsDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ConstraintLayout clContent, HorizontalScrollView hsShareCardContent,
      ConstraintLayout llContent, ImageView newShare2, NewsShareNewStyle2View newShareTest2,
      RecyclerView rvItem, View topDismiss, TextView tvShareCard, TextView tvShareLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clContent = clContent;
    this.hsShareCardContent = hsShareCardContent;
    this.llContent = llContent;
    this.newShare2 = newShare2;
    this.newShareTest2 = newShareTest2;
    this.rvItem = rvItem;
    this.topDismiss = topDismiss;
    this.tvShareCard = tvShareCard;
    this.tvShareLink = tvShareLink;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned root view is
   * not added to it. With true, the view is added to root during inflation.
   */
  @NonNull
  public static ActivityNewsDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityNewsDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout id through DataBindingUtil, so the result is the
    // subclass registered for activity_news_dialog_share.
    return ViewDataBinding.<ActivityNewsDialogShareBinding>inflateInternal(inflater, R.layout.activity_news_dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached inflation that still uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityNewsDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated tree detached, with no parent layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivityNewsDialogShareBinding>inflateInternal(inflater, R.layout.activity_news_dialog_share, null, false, component);
  }

  /**
   * For a layout inflated elsewhere, for example by setContentView. The view passed in must be the
   * root of activity_news_dialog_share.
   */
  public static ActivityNewsDialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityNewsDialogShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns the general ViewDataBinding type, hence the cast to this class.
    return (ActivityNewsDialogShareBinding)bind(component, view, R.layout.activity_news_dialog_share);
  }
}
