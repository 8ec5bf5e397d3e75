/*
 * Declares typed, non-null fields for the views of the community sign-up publishing layout. These
 * include the sign-up entry row, the start and end date rows, a list of custom items with an add
 * control, a push switch and background options. A subclass assigns the fields through the
 * protected constructor. The static inflate and bind methods create or attach the binding for
 * R.layout.activity_community_post_sign_up_public, using DataBindingUtil's default component when
 * none is supplied.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityCommunityPostSignUpPublicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final TextView backgroundTitleTv;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView endDataTv;

  @NonNull
  public final RelativeLayout endDateLayout;

  @NonNull
  public final ImageView endDateOther;

  /**
   * List of custom entries, paired with tvAddCustom as the text view shown beside it in this
   * layout.
   */
  @NonNull
  public final RecyclerView rvCustomItem;

  @NonNull
  public final RelativeLayout selectLayout;

  /**
   * The sign-up entry row has both an editable field here and a label in signUpTv, held in
   * signUpLayout.
   */
  @NonNull
  public final EditText signUpEt;

  @NonNull
  public final RelativeLayout signUpLayout;

  @NonNull
  public final TextView signUpTv;

  @NonNull
  public final TextView startDataTv;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final ImageView startDateOther;

  /**
   * A SwitchButton from the uix widget library rather than a platform switch, so its state is read
   * through that class's API.
   */
  @NonNull
  public final SwitchButton switchPush;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAddCustom;

  /**
   * Parameters follow the alphabetical order of the fields. A subclass must pass its views in this
   * same order with these exact types, or the wrong view lands in a field.
   */
  protected ActivityCommunityPostSignUpPublicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundIv, RelativeLayout backgroundLayout,
      TextView backgroundTitleTv, TextView createText, TextView endDataTv,
      RelativeLayout endDateLayout, ImageView endDateOther, RecyclerView rvCustomItem,
      RelativeLayout selectLayout, EditText signUpEt, RelativeLayout signUpLayout,
      TextView signUpTv, TextView startDataTv, RelativeLayout startDateLayout,
      ImageView startDateOther, SwitchButton switchPush, Toolbar toolbar, TextView toolbarTitle,
      TextView tvAddCustom) {
    // The base class takes the component, root and observed-field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.backgroundLayout = backgroundLayout;
    this.backgroundTitleTv = backgroundTitleTv;
    this.createText = createText;
    this.endDataTv = endDataTv;
    this.endDateLayout = endDateLayout;
    this.endDateOther = endDateOther;
    this.rvCustomItem = rvCustomItem;
    this.selectLayout = selectLayout;
    this.signUpEt = signUpEt;
    this.signUpLayout = signUpLayout;
    this.signUpTv = signUpTv;
    this.startDataTv = startDataTv;
    this.startDateLayout = startDateLayout;
    this.startDateOther = startDateOther;
    this.switchPush = switchPush;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAddCustom = tvAddCustom;
  }

  @NonNull
  public static ActivityCommunityPostSignUpPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityPostSignUpPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed sign-up layout under root, attaching the new views to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCommunityPostSignUpPublicBinding>inflateInternal(inflater, R.layout.activity_community_post_sign_up_public, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityPostSignUpPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityPostSignUpPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root keeps no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityCommunityPostSignUpPublicBinding>inflateInternal(inflater, R.layout.activity_community_post_sign_up_public, null, false, component);
  }

  public static ActivityCommunityPostSignUpPublicBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityPostSignUpPublicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returns the binding class registered for this layout ID, so
    // the view should be this layout's root.
    return (ActivityCommunityPostSignUpPublicBinding)bind(component, view, R.layout.activity_community_post_sign_up_public);
  }
}
