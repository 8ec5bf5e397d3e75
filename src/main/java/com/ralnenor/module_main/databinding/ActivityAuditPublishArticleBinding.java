/*
 * Holds the views of the article publish layout as public final fields: a RecyclerView, a chip
 * group with three chips, an abstract EditText with a length label, author, channel and origin
 * rows with a SwitchButton, and two TextView actions. Static factories build it: inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.activity_audit_publish_article, bind
 * overloads attach to a view that already shows that layout, and overloads without a component
 * substitute DataBindingUtil.getDefaultComponent(). A subclass sets the fields once through the
 * protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityAuditPublishArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btPublish;

  /**
   * The three Chip fields are children of this group in the same binding, so both the group and
   * each chip can be reached directly.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipNone;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final EditText etPublishAbstract;

  @NonNull
  public final ImageView imgNavBack;

  @NonNull
  public final LinearLayout llPublishAuthor;

  @NonNull
  public final LinearLayout llPublishChannel;

  @NonNull
  public final LinearLayout llPublishOrigin;

  /**
   * Typed as plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View publishOriginLine;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * SwitchButton comes from an external widget library, so this class compiles only with that
   * library available.
   */
  @NonNull
  public final SwitchButton switchOrigin;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvPublishAbstractLen;

  @NonNull
  public final TextView tvPublishAuthor;

  /**
   * Parameters follow the fields' alphabetical order; the three Chips, three LinearLayouts and six
   * TextViews must each be passed in exactly this order because the compiler cannot tell
   * same-typed views apart.
   */
  protected ActivityAuditPublishArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btCancel, TextView btPublish, ChipGroup chipGroup,
      Chip chipNone, Chip chipOne, Chip chipThree, EditText etPublishAbstract, ImageView imgNavBack,
      LinearLayout llPublishAuthor, LinearLayout llPublishChannel, LinearLayout llPublishOrigin,
      View publishOriginLine, RecyclerView rcv, RelativeLayout rlTopBar, SwitchButton switchOrigin,
      TextView tvChannelName, TextView tvNavTitle, TextView tvPublishAbstractLen,
      TextView tvPublishAuthor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btPublish = btPublish;
    this.chipGroup = chipGroup;
    this.chipNone = chipNone;
    this.chipOne = chipOne;
    this.chipThree = chipThree;
    this.etPublishAbstract = etPublishAbstract;
    this.imgNavBack = imgNavBack;
    this.llPublishAuthor = llPublishAuthor;
    this.llPublishChannel = llPublishChannel;
    this.llPublishOrigin = llPublishOrigin;
    this.publishOriginLine = publishOriginLine;
    this.rcv = rcv;
    this.rlTopBar = rlTopBar;
    this.switchOrigin = switchOrigin;
    this.tvChannelName = tvChannelName;
    this.tvNavTitle = tvNavTitle;
    this.tvPublishAbstractLen = tvPublishAbstractLen;
    this.tvPublishAuthor = tvPublishAuthor;
  }

  /**
   * With attachToRoot true the layout is added to root; with false root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAuditPublishArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditPublishArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one base-class call keyed by the layout id.
    return ViewDataBinding.<ActivityAuditPublishArticleBinding>inflateInternal(inflater, R.layout.activity_audit_publish_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuditPublishArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditPublishArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root view without parent-supplied layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityAuditPublishArticleBinding>inflateInternal(inflater, R.layout.activity_audit_publish_article, null, false, component);
  }

  /**
   * Binds an already inflated publish layout rather than inflating a new one.
   */
  public static ActivityAuditPublishArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuditPublishArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned for this layout id.
    return (ActivityAuditPublishArticleBinding)bind(component, view, R.layout.activity_audit_publish_article);
  }
}
