/*
 * Concrete binding for the withdrawal confirmation layout. One walk of the view tree through
 * mapBindings fills a 13-slot array, and the constructor hands those views to the parent's fields.
 * There are no variables or observable fields, so the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityConfirmWithdrawalOfIncomeBindingImpl extends ActivityConfirmWithdrawalOfIncomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids map to slots 1 to 12, and slot 0 holds the root ConstraintLayout. That gives
        // the array size of 13 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBank, 1);
        sViewsWithIds.put(R.id.ivBankIcon, 2);
        sViewsWithIds.put(R.id.tvBank, 3);
        sViewsWithIds.put(R.id.clCrash, 4);
        sViewsWithIds.put(R.id.tvCrashHint, 5);
        sViewsWithIds.put(R.id.tvCrashMoneyHint, 6);
        sViewsWithIds.put(R.id.etMoney, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.tvAllMoneyHint, 9);
        sViewsWithIds.put(R.id.tvCrashAllMoney, 10);
        sViewsWithIds.put(R.id.cbAgreement, 11);
        sViewsWithIds.put(R.id.tvCrash, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityConfirmWithdrawalOfIncomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmWithdrawalOfIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameter order. For example,
        // cbAgreement is registered as slot 11, so bindings[11] is passed first, while llBank at
        // slot 1 is passed sixth.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding there for later lookup
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses, then asks the base class to run
                // executeBindings later. requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from a call to invalidateAll, until executeBindings
            // resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so this only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
