/*
 * Turns the inflated audit photo layout into a five-slot view array. Slots 1 to 4 go to the
 * parent's fields, and slot 0, the root ConstraintLayout, is kept in a private field. The layout
 * has no variables or expressions, so the dirty flag only records that a rebind is pending.
 * requestRebind leads to executeBindings, which sets the flag back to zero.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.ChipGroup;
import com.youth.banner.Banner;

public class FragmentAuditPhotoDetailBindingImpl extends FragmentAuditPhotoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAuditAbstract, 1);
        sViewsWithIds.put(R.id.groupHotTopic, 2);
        sViewsWithIds.put(R.id.bannerAudit, 3);
        // Ids map to slots 1 through 4; slot 0 stays free for the root, which mapBindings finds
        // through its tag.
        sViewsWithIds.put(R.id.tvBannerIndex, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAuditPhotoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAuditPhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Banner) bindings[3]
            , (ChipGroup) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // The root is kept here rather than in a public field. Clearing its tag after mapping
        // removes the marker that was used to find it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
