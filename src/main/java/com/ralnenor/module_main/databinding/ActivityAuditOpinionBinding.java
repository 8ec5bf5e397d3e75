/*
 * Holds the views of the audit opinion layout as public final fields: a top bar, a row of two
 * labels, an EditText with a length label, and two TextViews used as actions. Static factories
 * create it: inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.activity_audit_opinion, bind overloads attach to a view that already shows this layout,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent() down.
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

import com.ralnenor.module_main.R;

public abstract class ActivityAuditOpinionBinding extends ViewDataBinding {
  /**
   * Both bt fields are typed TextView, not Button.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btPublish;

  @NonNull
  public final EditText etPublishAbstract;

  @NonNull
  public final ImageView imgNavBack;

  @NonNull
  public final LinearLayout llOpinionTop;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvOpinionTopLeft;

  @NonNull
  public final TextView tvOpinionTopRight;

  @NonNull
  public final TextView tvPublishAbstractLen;

  /**
   * Views arrive in the fields' alphabetical order; seven parameters share the type TextView, so
   * position alone decides which field each of those views lands in.
   */
  protected ActivityAuditOpinionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btCancel, TextView btPublish, EditText etPublishAbstract,
      ImageView imgNavBack, LinearLayout llOpinionTop, RelativeLayout rlTopBar, TextView tvNavTitle,
      TextView tvOpinionTopLeft, TextView tvOpinionTopRight, TextView tvPublishAbstractLen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btPublish = btPublish;
    this.etPublishAbstract = etPublishAbstract;
    this.imgNavBack = imgNavBack;
    this.llOpinionTop = llOpinionTop;
    this.rlTopBar = rlTopBar;
    this.tvNavTitle = tvNavTitle;
    this.tvOpinionTopLeft = tvOpinionTopLeft;
    this.tvOpinionTopRight = tvOpinionTopRight;
    this.tvPublishAbstractLen = tvPublishAbstractLen;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityAuditOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuditOpinionBinding>inflateInternal(inflater, R.layout.activity_audit_opinion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuditOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuditOpinionBinding>inflateInternal(inflater, R.layout.activity_audit_opinion, null, false, component);
  }

  /**
   * Binds an already inflated opinion layout instead of creating a new view tree.
   */
  public static ActivityAuditOpinionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuditOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id and returns a general binding, hence the cast.
    return (ActivityAuditOpinionBinding)bind(component, view, R.layout.activity_audit_opinion);
  }
}
