/*
 * Wraps an inflated layout whose root is a LinearLayout and whose only id-mapped child is a
 * ViewPager, and hands the ViewPager to the parent binding class. No binding variables or observed
 * fields are involved. The dirty-flag cycle therefore only sets one bit in invalidateAll, reports
 * it in hasPendingBindings and clears it in executeBindings, without touching any view.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;

public class ActivityMyMessageBindingImpl extends ActivityMyMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ViewPager goes to slot 1 because slot 0 holds the root, so mapBindings below needs 2
        // slots in all.
        sViewsWithIds.put(R.id.viewPager, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActivityMyMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of the given size, indexed
        // by the values in sViewsWithIds plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMyMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[1]
            );
        // Every bit is set while the superclass and fields are wired; invalidateAll right below
        // narrows it to bit 0.
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the library used to locate the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, since nothing else can change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the constructor's all-ones mask, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (zero was passed to the superclass), so no change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
