/*
 * Declares typed view fields and factory methods for the activity_consumer_write layout, which
 * holds title and content inputs, an image picker, selection rows and a toolbar. The concrete
 * subclass pulls each view out of the inflated tree and passes it to the constructor, which stores
 * it in a final field. The overloads without a component use DataBindingUtil's default component.
 * The overloads with a component call inflateInternal, or the base bind, with this layout's id.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.CurrencySelectImageView;
import com.ralnenor.module_main.widget.InputInfoView;
import com.ralnenor.module_main.widget.LeaderBoardSelectInfoView;

/**
 * Abstract, so instances come only from a subclass that maps the inflated views.
 */
public abstract class ActivityConsumerWriteBinding extends ViewDataBinding {
  @NonNull
  public final InputInfoView etBusinessPhone;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final CurrencySelectImageView rvSelectImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LeaderBoardSelectInfoView tvArea;

  @NonNull
  public final InputInfoView tvBusiness;

  @NonNull
  public final LeaderBoardSelectInfoView tvLeader;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvWordNum;

  /**
   * Arguments are matched by position. etBusinessPhone and tvBusiness are both InputInfoView, and
   * tvArea and tvLeader are both LeaderBoardSelectInfoView, so swapping either pair compiles but
   * binds the wrong views.
   */
  protected ActivityConsumerWriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputInfoView etBusinessPhone, EditText etContent, EditText etTitle,
      CurrencySelectImageView rvSelectImage, Toolbar toolbar, TextView toolbarTitle,
      LeaderBoardSelectInfoView tvArea, InputInfoView tvBusiness, LeaderBoardSelectInfoView tvLeader,
      TextView tvNextStep, TextView tvWordNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBusinessPhone = etBusinessPhone;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.rvSelectImage = rvSelectImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvArea = tvArea;
    this.tvBusiness = tvBusiness;
    this.tvLeader = tvLeader;
    this.tvNextStep = tvNextStep;
    this.tvWordNum = tvWordNum;
  }

  @NonNull
  public static ActivityConsumerWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no container layout parameters reach the root
    // view.
    return ViewDataBinding.<ActivityConsumerWriteBinding>inflateInternal(inflater, R.layout.activity_consumer_write, null, false, component);
  }

  @NonNull
  public static ActivityConsumerWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<ActivityConsumerWriteBinding>inflateInternal(inflater, R.layout.activity_consumer_write, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerWriteBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the base bind and casts the result to this binding type.
    return (ActivityConsumerWriteBinding)bind(component, view, R.layout.activity_consumer_write);
  }
}
