/*
 * Connects the password layout to its views. The static table assigns tvTitle through btn to slots
 * 1 to 7, mapBindings fills an eight-slot array with the ConstraintLayout root in slot 0, and the
 * private constructor casts each slot into ActivityPasswordBinding's fields. The layout has no
 * variables or observed fields, so its rebind cycle only sets and clears mDirtyFlags.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvPasswordDesc, 2);
        sViewsWithIds.put(R.id.etPassword1, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.etPassword2, 5);
        sViewsWithIds.put(R.id.line2, 6);
        // Eight array slots are needed: seven ids here plus the root in slot 0, matching the 8
        // passed to mapBindings.
        sViewsWithIds.put(R.id.btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: btn comes first in the argument list but from slot 7, and tvTitle comes
        // last from slot 1, because the arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (me.drarebex.uix.widget.button.LoadingButton) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is held in mboundView0 only so its tag can be cleared; setRootTag then attaches
        // this binding, and invalidateAll runs after all fields are set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Nothing is bound, so clearing the flags is the whole rebind; hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
