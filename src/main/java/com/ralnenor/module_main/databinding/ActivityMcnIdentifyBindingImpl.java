/*
 * Concrete binding for activity_mcn_identify. A static table maps each of the sixteen view ids to
 * a slot from 1 to 16, and the public constructor has mapBindings fill a 17-slot array from the
 * root, with slot 0 holding the root ConstraintLayout. The private constructor casts each slot
 * into the matching base-class field. The layout declares no variables and watches no fields, so
 * the dirty-flag methods only set, test and clear one bit, and no view is ever updated by a
 * binding pass.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityMcnIdentifyBindingImpl extends ActivityMcnIdentifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no included layouts.
        sIncludes = null;
        // Every slot number must stay below 17, the array size passed to mapBindings; giving
        // another view an id means adding an entry here, a cast below and raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvJobHint, 1);
        sViewsWithIds.put(R.id.etJobName, 2);
        sViewsWithIds.put(R.id.line2, 3);
        sViewsWithIds.put(R.id.tvCode, 4);
        sViewsWithIds.put(R.id.etCode, 5);
        sViewsWithIds.put(R.id.line3, 6);
        sViewsWithIds.put(R.id.tvUploadTitle, 7);
        sViewsWithIds.put(R.id.tvUploadFileHint, 8);
        sViewsWithIds.put(R.id.rvSelectImage, 9);
        sViewsWithIds.put(R.id.line4, 10);
        sViewsWithIds.put(R.id.tvLATitle, 11);
        sViewsWithIds.put(R.id.tvLAHint, 12);
        sViewsWithIds.put(R.id.rvAuth, 13);
        sViewsWithIds.put(R.id.cbAgreement, 14);
        sViewsWithIds.put(R.id.tvPre, 15);
        sViewsWithIds.put(R.id.tvApply, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMcnIdentifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root's slot 0 plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMcnIdentifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered. Slots are read by
        // number, for example bindings[14] becomes cbAgreement because R.id.cbAgreement was put at
        // 14; a view of the wrong class in a slot fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[14]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (com.ralnenor.module_main.view.CurrencySelectImageView) bindings[13]
            , (com.ralnenor.module_main.view.CurrencySelectImageView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag tags root with this binding, so the binding
        // can be found again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty-flag field starts as all ones before this call runs; invalidateAll narrows it
        // to 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there is nothing else to track. The lock keeps this
                // write consistent with the reads in hasPendingBindings and the reset in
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
