/*
 * Declares typed references to the views of the activity_ddidentification layout, plus the static
 * entry points that create a binding for it. Callers either inflate the layout through an inflate
 * overload, or attach to an already inflated view through a bind overload. Both routes pass
 * R.layout.activity_ddidentification to ViewDataBinding, and the object returned is a concrete
 * subclass whose constructor supplies every view to the protected constructor here. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * @Deprecated overloads that take one.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityDdidentificationBinding extends ViewDataBinding {
  /**
   * Each field below is one view of the inflated layout, assigned once in the constructor and
   * never reassigned, so callers can read it directly at any time after the binding exists.
   */
  @NonNull
  public final ConstraintLayout clAgencyIdentification;

  @NonNull
  public final ConstraintLayout clCerSuccess;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDDCert;

  @NonNull
  public final ConstraintLayout clIdCerSuccess;

  @NonNull
  public final ConstraintLayout clIdIdentification;

  @NonNull
  public final ConstraintLayout clIdIdentificationDisable;

  @NonNull
  public final ConstraintLayout clPersonalIdentification;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final TextView identificationStatus;

  /**
   * The three avatar fields use the Material ShapeableImageView, while ivSuccessIcon below is a
   * plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivDisableAvatar;

  @NonNull
  public final ShapeableImageView ivSuccessAvatar;

  @NonNull
  public final ImageView ivSuccessIcon;

  /**
   * The line fields are typed only as View, so text or image methods need a cast first.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView tvAgencyIdentification;

  @NonNull
  public final TextView tvCerTime;

  @NonNull
  public final TextView tvCerTypeName;

  @NonNull
  public final TextView tvCertName;

  @NonNull
  public final TextView tvDisableUserName;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvGoEditCer;

  @NonNull
  public final TextView tvGoGovernmentCertification;

  @NonNull
  public final TextView tvGoInterestCer;

  @NonNull
  public final TextView tvGoMCNCertification;

  @NonNull
  public final TextView tvGoMediaCertification;

  @NonNull
  public final TextView tvGoOtherCertification;

  @NonNull
  public final TextView tvGoPersonalCer;

  @NonNull
  public final TextView tvGoReportCer;

  @NonNull
  public final TextView tvGovernmentCertification;

  @NonNull
  public final TextView tvGovernmentFailedReason;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvInterestFailedReason;

  @NonNull
  public final TextView tvMCNCertification;

  @NonNull
  public final TextView tvMCNFailedReason;

  @NonNull
  public final TextView tvMediaCertification;

  @NonNull
  public final TextView tvMediaFailedReason;

  @NonNull
  public final TextView tvOtherCertification;

  @NonNull
  public final TextView tvOtherFailedReason;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvPersonalAuthenticationTitle;

  @NonNull
  public final TextView tvPersonalFailedReason;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvReportFailedReason;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSuccessName;

  /**
   * Only subclasses call this. After the component, root and local field count, they must pass
   * each view in exactly the declared parameter order. Because the parameters are positional and
   * most share the type TextView, swapping two of them would still compile but attach the wrong
   * view to a field.
   */
  protected ActivityDdidentificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAgencyIdentification, ConstraintLayout clCerSuccess,
      ConstraintLayout clContent, ConstraintLayout clDDCert, ConstraintLayout clIdCerSuccess,
      ConstraintLayout clIdIdentification, ConstraintLayout clIdIdentificationDisable,
      ConstraintLayout clPersonalIdentification, ConstraintLayout clSuccess,
      TextView identificationStatus, ShapeableImageView ivAvatar, ShapeableImageView ivDisableAvatar,
      ShapeableImageView ivSuccessAvatar, ImageView ivSuccessIcon, View line, View line1,
      View line2, View line3, View line4, View line6, TextView tvAgencyIdentification,
      TextView tvCerTime, TextView tvCerTypeName, TextView tvCertName, TextView tvDisableUserName,
      TextView tvEditHint, TextView tvGoEditCer, TextView tvGoGovernmentCertification,
      TextView tvGoInterestCer, TextView tvGoMCNCertification, TextView tvGoMediaCertification,
      TextView tvGoOtherCertification, TextView tvGoPersonalCer, TextView tvGoReportCer,
      TextView tvGovernmentCertification, TextView tvGovernmentFailedReason, TextView tvInterest,
      TextView tvInterestFailedReason, TextView tvMCNCertification, TextView tvMCNFailedReason,
      TextView tvMediaCertification, TextView tvMediaFailedReason, TextView tvOtherCertification,
      TextView tvOtherFailedReason, TextView tvPersonal, TextView tvPersonalAuthenticationTitle,
      TextView tvPersonalFailedReason, TextView tvReport, TextView tvReportFailedReason,
      TextView tvUserName, TextView tvUserSuccessName) {
    // The local field count is passed through unchanged; ActivityDdidentificationBindingImpl
    // supplies 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAgencyIdentification = clAgencyIdentification;
    this.clCerSuccess = clCerSuccess;
    this.clContent = clContent;
    this.clDDCert = clDDCert;
    this.clIdCerSuccess = clIdCerSuccess;
    this.clIdIdentification = clIdIdentification;
    this.clIdIdentificationDisable = clIdIdentificationDisable;
    this.clPersonalIdentification = clPersonalIdentification;
    this.clSuccess = clSuccess;
    this.identificationStatus = identificationStatus;
    this.ivAvatar = ivAvatar;
    this.ivDisableAvatar = ivDisableAvatar;
    this.ivSuccessAvatar = ivSuccessAvatar;
    this.ivSuccessIcon = ivSuccessIcon;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line6 = line6;
    this.tvAgencyIdentification = tvAgencyIdentification;
    this.tvCerTime = tvCerTime;
    this.tvCerTypeName = tvCerTypeName;
    this.tvCertName = tvCertName;
    this.tvDisableUserName = tvDisableUserName;
    this.tvEditHint = tvEditHint;
    this.tvGoEditCer = tvGoEditCer;
    this.tvGoGovernmentCertification = tvGoGovernmentCertification;
    this.tvGoInterestCer = tvGoInterestCer;
    this.tvGoMCNCertification = tvGoMCNCertification;
    this.tvGoMediaCertification = tvGoMediaCertification;
    this.tvGoOtherCertification = tvGoOtherCertification;
    this.tvGoPersonalCer = tvGoPersonalCer;
    this.tvGoReportCer = tvGoReportCer;
    this.tvGovernmentCertification = tvGovernmentCertification;
    this.tvGovernmentFailedReason = tvGovernmentFailedReason;
    this.tvInterest = tvInterest;
    this.tvInterestFailedReason = tvInterestFailedReason;
    this.tvMCNCertification = tvMCNCertification;
    this.tvMCNFailedReason = tvMCNFailedReason;
    this.tvMediaCertification = tvMediaCertification;
    this.tvMediaFailedReason = tvMediaFailedReason;
    this.tvOtherCertification = tvOtherCertification;
    this.tvOtherFailedReason = tvOtherFailedReason;
    this.tvPersonal = tvPersonal;
    this.tvPersonalAuthenticationTitle = tvPersonalAuthenticationTitle;
    this.tvPersonalFailedReason = tvPersonalFailedReason;
    this.tvReport = tvReport;
    this.tvReportFailedReason = tvReportFailedReason;
    this.tvUserName = tvUserName;
    this.tvUserSuccessName = tvUserSuccessName;
  }

  /**
   * Uses the well-known LayoutInflater meaning of the arguments: root supplies layout params, and
   * attachToRoot decides whether the new view is added to root. It delegates to the four-argument
   * overload with the default component.
   */
  @NonNull
  public static ActivityDdidentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdidentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDdidentificationBinding>inflateInternal(inflater, R.layout.activity_ddidentification, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and returns a binding whose root is not attached anywhere.
   */
  @NonNull
  public static ActivityDdidentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as root and false for attaching, so the view is inflated detached and gets no
   * parent layout params.
   */
  @Deprecated
  @NonNull
  public static ActivityDdidentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDdidentificationBinding>inflateInternal(inflater, R.layout.activity_ddidentification, null, false, component);
  }

  /**
   * For a view already inflated from activity_ddidentification. This overload only adds the
   * default component and delegates to the overload below.
   */
  public static ActivityDdidentificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDdidentificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDdidentificationBinding)bind(component, view, R.layout.activity_ddidentification);
  }
}
