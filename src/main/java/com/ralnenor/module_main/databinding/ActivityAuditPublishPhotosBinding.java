/*
 * Holds final references to the seventeen views of the activity_audit_publish_photos layout and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in the library's inflateInternal or bind call with that layout id. That call
 * builds the concrete subclass, which finds the views and passes them into the protected
 * constructor. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one explicitly.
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
import com.zhy.view.flowlayout.TagFlowLayout;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityAuditPublishPhotosBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btPublish;

  @NonNull
  public final EditText etPublishAbstract;

  @NonNull
  public final EditText etPublishTitle;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final ImageView imgNavBack;

  @NonNull
  public final LinearLayout llPublishAuthor;

  @NonNull
  public final LinearLayout llPublishChannel;

  @NonNull
  public final LinearLayout llPublishOrigin;

  @NonNull
  public final View publishOriginLine;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlTopBar;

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
   * Each view is stored in the field of the same name, taken by position. A subclass must pass the
   * views in exactly this parameter order. Swapping two arguments of the same type, such as
   * btCancel and btPublish or etPublishAbstract and etPublishTitle, would still compile but would
   * wire the wrong view to each field.
   */
  protected ActivityAuditPublishPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btCancel, TextView btPublish, EditText etPublishAbstract,
      EditText etPublishTitle, TagFlowLayout idFlowlayout, ImageView imgNavBack,
      LinearLayout llPublishAuthor, LinearLayout llPublishChannel, LinearLayout llPublishOrigin,
      View publishOriginLine, RecyclerView rcv, RelativeLayout rlTopBar, SwitchButton switchOrigin,
      TextView tvChannelName, TextView tvNavTitle, TextView tvPublishAbstractLen,
      TextView tvPublishAuthor) {
    // _localFieldCount tells the base class how many observable fields to track. The concrete
    // subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btPublish = btPublish;
    this.etPublishAbstract = etPublishAbstract;
    this.etPublishTitle = etPublishTitle;
    this.idFlowlayout = idFlowlayout;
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

  @NonNull
  public static ActivityAuditPublishPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditPublishPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself. With true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityAuditPublishPhotosBinding>inflateInternal(inflater, R.layout.activity_audit_publish_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuditPublishPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditPublishPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with no attachment, so the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityAuditPublishPhotosBinding>inflateInternal(inflater, R.layout.activity_audit_publish_photos, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout rather than inflating a new one.
   */
  public static ActivityAuditPublishPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuditPublishPhotosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects which binding class the library builds, so the cast
    // matches the object it returns.
    return (ActivityAuditPublishPhotosBinding)bind(component, view, R.layout.activity_audit_publish_photos);
  }
}
