/*
 * Holds the views of the withdrawal success layout as final fields: a status image and status
 * text, amount and bank TextViews with their hints, a finish TextView and a divider. The static
 * inflate methods create the tree from activity_confirm_withdrawal_of_income_success, and bind
 * wraps a tree already inflated from it. In both cases ViewDataBinding constructs the subclass
 * that fills these fields.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

@SuppressWarnings("unchecked")
public abstract class ActivityConfirmWithdrawalOfIncomeSuccessBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCrashBank;

  @NonNull
  public final TextView tvCrashBankHint;

  @NonNull
  public final TextView tvCrashMoney;

  @NonNull
  public final TextView tvCrashMoneyHint;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters are in alphabetical field order. Six of them are TextViews, so a subclass that
   * passes them in the wrong positions still compiles but wires the wrong views.
   */
  protected ActivityConfirmWithdrawalOfIncomeSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, View line, TextView tvCrashBank,
      TextView tvCrashBankHint, TextView tvCrashMoney, TextView tvCrashMoneyHint,
      TextView tvFinish, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.line = line;
    this.tvCrashBank = tvCrashBank;
    this.tvCrashBankHint = tvCrashBankHint;
    this.tvCrashMoney = tvCrashMoney;
    this.tvCrashMoneyHint = tvCrashMoneyHint;
    this.tvFinish = tvFinish;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityConfirmWithdrawalOfIncomeSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component. Use this
    // instead of the deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmWithdrawalOfIncomeSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true, and returns the binding made
    // for that tree.
    return ViewDataBinding.<ActivityConfirmWithdrawalOfIncomeSuccessBinding>inflateInternal(inflater, R.layout.activity_confirm_withdrawal_of_income_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmWithdrawalOfIncomeSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmWithdrawalOfIncomeSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: root is null and attachToRoot is false, so the caller attaches getRoot()
    // itself.
    return ViewDataBinding.<ActivityConfirmWithdrawalOfIncomeSuccessBinding>inflateInternal(inflater, R.layout.activity_confirm_withdrawal_of_income_success, null, false, component);
  }

  public static ActivityConfirmWithdrawalOfIncomeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmWithdrawalOfIncomeSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which concrete binding is built for view. That is why the cast to this
    // type holds.
    return (ActivityConfirmWithdrawalOfIncomeSuccessBinding)bind(component, view, R.layout.activity_confirm_withdrawal_of_income_success);
  }
}
