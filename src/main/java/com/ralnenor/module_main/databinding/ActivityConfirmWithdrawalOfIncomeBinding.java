/*
 * Exposes the views of the income-withdrawal confirmation layout as final public fields: an
 * agreement checkbox, an amount EditText, a bank icon and bank text, several hint and action
 * TextViews, and their containers. Instances come from the static inflate methods, which inflate
 * activity_confirm_withdrawal_of_income, or from bind, which wraps a view already inflated from
 * that layout. Both routes go through ViewDataBinding, which builds the concrete subclass and
 * passes the located views to the constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.checkbox.MaterialCheckBox;

@SuppressWarnings("unchecked")
public abstract class ActivityConfirmWithdrawalOfIncomeBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clCrash;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final TextView tvAllMoneyHint;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCrash;

  @NonNull
  public final TextView tvCrashAllMoney;

  @NonNull
  public final TextView tvCrashHint;

  @NonNull
  public final TextView tvCrashMoneyHint;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. A subclass must pass each view in the matching position, because several parameters
   * are TextViews and a swap would still compile.
   */
  protected ActivityConfirmWithdrawalOfIncomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox cbAgreement, ConstraintLayout clCrash, EditText etMoney,
      ImageView ivBankIcon, View line, LinearLayout llBank, TextView tvAllMoneyHint,
      TextView tvBank, TextView tvCrash, TextView tvCrashAllMoney, TextView tvCrashHint,
      TextView tvCrashMoneyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.clCrash = clCrash;
    this.etMoney = etMoney;
    this.ivBankIcon = ivBankIcon;
    this.line = line;
    this.llBank = llBank;
    this.tvAllMoneyHint = tvAllMoneyHint;
    this.tvBank = tvBank;
    this.tvCrash = tvCrash;
    this.tvCrashAllMoney = tvCrashAllMoney;
    this.tvCrashHint = tvCrashHint;
    this.tvCrashMoneyHint = tvCrashMoneyHint;
  }

  @NonNull
  public static ActivityConfirmWithdrawalOfIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the route that avoids the deprecated
    // overloads that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmWithdrawalOfIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the new tree.
    return ViewDataBinding.<ActivityConfirmWithdrawalOfIncomeBinding>inflateInternal(inflater, R.layout.activity_confirm_withdrawal_of_income, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmWithdrawalOfIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmWithdrawalOfIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityConfirmWithdrawalOfIncomeBinding>inflateInternal(inflater, R.layout.activity_confirm_withdrawal_of_income, null, false, component);
  }

  public static ActivityConfirmWithdrawalOfIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmWithdrawalOfIncomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding for view. The cast holds because that id belongs
    // to this class's layout.
    return (ActivityConfirmWithdrawalOfIncomeBinding)bind(component, view, R.layout.activity_confirm_withdrawal_of_income);
  }
}
