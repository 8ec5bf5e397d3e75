/*
 * Builds the write screen binding by mapping 12 view slots from the inflated tree into the
 * parent's typed fields. Slot 0 is the root ScrollView, and the id table places the other 11 views
 * in slots 1 to 11. There are no includes, observable fields or variables. The dirty flag
 * therefore only records a pending pass: invalidateAll sets it and executeBindings clears it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ActivityConsumerWriteBindingImpl extends ActivityConsumerWriteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Maps view ids to slots 1 to 11; the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.tvNextStep, 3);
        sViewsWithIds.put(R.id.tvLeader, 4);
        sViewsWithIds.put(R.id.tvArea, 5);
        sViewsWithIds.put(R.id.tvBusiness, 6);
        sViewsWithIds.put(R.id.etBusinessPhone, 7);
        sViewsWithIds.put(R.id.etTitle, 8);
        sViewsWithIds.put(R.id.etContent, 9);
        sViewsWithIds.put(R.id.tvWordNum, 10);
        sViewsWithIds.put(R.id.rvSelectImage, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityConsumerWriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus 11 ids, and it must cover the highest slot, 11, that the
        // casts read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Arguments follow the parent's parameter order, so etBusinessPhone is
        // read from slot 7 while toolbar comes from slot 1.
        super(bindingComponent, root, 0
            , (com.ralnenor.module_main.widget.InputInfoView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.ralnenor.module_main.view.CurrencySelectImageView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.ralnenor.module_main.widget.LeaderBoardSelectInfoView) bindings[5]
            , (com.ralnenor.module_main.widget.InputInfoView) bindings[6]
            , (com.ralnenor.module_main.widget.LeaderBoardSelectInfoView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // The root is held privately and its tag is cleared after mapping has used it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit represents the whole binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire pass, since no view values are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
