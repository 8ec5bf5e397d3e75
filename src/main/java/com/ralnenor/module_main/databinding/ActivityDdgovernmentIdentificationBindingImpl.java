/*
 * Concrete binding for activity_ddgovernment_identification. It maps the inflated tree into a
 * 12-slot array using sViewsWithIds, casts each slot, and passes the ten id views to the parent in
 * constructor order. The ScrollView root and an inner ConstraintLayout fill slots 0 and 1 and are
 * kept privately. No variables or observable fields exist, so the remaining methods only manage
 * the pending-rebind flag.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityDdgovernmentIdentificationBindingImpl extends ActivityDdgovernmentIdentificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 2 to 11; for example etJobName goes to slot 4 and tvSubmit to slot
        // 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.tvJobHint, 3);
        sViewsWithIds.put(R.id.etJobName, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.tvLATitle, 6);
        sViewsWithIds.put(R.id.tvLAHint, 7);
        sViewsWithIds.put(R.id.tvLAHint2, 8);
        sViewsWithIds.put(R.id.rvSelectImage, 9);
        sViewsWithIds.put(R.id.cbAgreement, 10);
        sViewsWithIds.put(R.id.tvSubmit, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityDdgovernmentIdentificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = 2 container slots + 10 ids; this count is smaller than the interest layouts' 14
        // because this layout has fewer views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDdgovernmentIdentificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cbAgreement, the first argument, comes from slot 10. etJobName, the third, comes from
        // slot 4 and is cast to EditText.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[5]
            , (com.ralnenor.module_main.view.CurrencySelectImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a non-zero value marks work pending; requestRebind then schedules
                // executeBindings.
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
        // Every call returns true and nothing is stored, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields there is nothing whose change should trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are evaluated; clearing the flags is the whole pass, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
