/*
 * Gives typed access to the views of the community sign-up layout: a divider view, a RecyclerView
 * and a TextView, each held in a final field. Callers get an instance either by inflating the
 * layout through one of the static inflate methods or by wrapping an already inflated view with
 * bind. Both routes go through the ViewDataBinding base class, which creates the concrete subclass
 * and fills these fields.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

@SuppressWarnings("unchecked")
public abstract class ActivityCommunitySignUpBinding extends ViewDataBinding {

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvInput;

  @NonNull
  public final TextView signUp;

  /**
   * Subclasses pass in the views they have located. _localFieldCount goes to ViewDataBinding,
   * which sizes its tracking of observed fields from it.
   */
  protected ActivityCommunitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, RecyclerView rvInput, TextView signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.rvInput = rvInput;
    this.signUp = signUp;
  }

  @NonNull
  public static ActivityCommunitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_community_sign_up and adds the new tree to root only when
    // attachToRoot is true. It returns the binding created for that tree.
    return ViewDataBinding.<ActivityCommunitySignUpBinding>inflateInternal(inflater, R.layout.activity_community_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach getRoot() itself,
    // for example through setContentView.
    return ViewDataBinding.<ActivityCommunitySignUpBinding>inflateInternal(inflater, R.layout.activity_community_sign_up, null, false, component);
  }

  public static ActivityCommunitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding mapper which concrete class to build for view. The cast
    // holds because that id belongs to this class's layout.
    return (ActivityCommunitySignUpBinding)bind(component, view, R.layout.activity_community_sign_up);
  }
}
