/*
 * Builds the add-bank-card binding from a thirteen-slot array produced by mapBindings. Slot 0 is
 * the root LinearLayout, and slots 1 to 12 are the ids in sViewsWithIds, in layout order from
 * tvTitleName to tvAdd. The private constructor passes these to the parent in its alphabetical
 * order, clears the root tag, registers the binding on the root and sets the dirty bit. With no
 * variables or observed fields, executeBindings only resets mDirtyFlags, and hasPendingBindings
 * reads that same field under the same lock.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityAddBandCardBindingImpl extends ActivityAddBandCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must be the index the constructor casts. Renumbering one entry
        // without updating the cast hands the wrong view to the parent.
        sViewsWithIds.put(R.id.tvTitleName, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.tvTitleNumber, 4);
        sViewsWithIds.put(R.id.etNumber, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.tvTitleBank, 7);
        sViewsWithIds.put(R.id.tvBank, 8);
        sViewsWithIds.put(R.id.line3, 9);
        sViewsWithIds.put(R.id.tvTitleArea, 10);
        sViewsWithIds.put(R.id.etArea, 11);
        sViewsWithIds.put(R.id.tvAdd, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddBandCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddBandCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: the parent's first view parameter is etArea, and R.id.etArea is mapped to
        // 11, so bindings[11] comes first. tvTitleNumber, mapped to 4, is passed last as
        // bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The layout's outer element must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both the write here and the reads in hasPendingBindings and executeBindings lock
                // on this object, so a flag set on one thread is seen by the others.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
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
        // No variable ids are stored. Every call returns true whatever the id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the parent was given a local field count of
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags to 0 makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //collect dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
