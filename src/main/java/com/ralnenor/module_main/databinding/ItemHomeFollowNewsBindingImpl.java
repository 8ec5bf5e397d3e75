/*
 * Concrete follow-news item binding that nests the included top-section binding inside its own. It
 * maps the root LinearLayout, the include and three views by id, and observes the nested binding
 * as local field 0. It forwards invalidation, pending checks, the lifecycle owner and rebinding to
 * the nested binding. Bits in mDirtyFlags record a full rebind or a change reported by the nested
 * binding. executeBindings clears those bits and then runs the nested binding's pending work.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;

public class ItemHomeFollowNewsBindingImpl extends ItemHomeFollowNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots, matching mapBindings. setIncludes(0, ...) says the root in slot 0 contains
        // the include tagged follow_item_commen_top. Its binding goes in slot 1 and uses
        // R.layout.follow_item_commen_top.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"follow_item_commen_top"},
            new int[] {1},
            new int[] {R.layout.follow_item_commen_top});
        // Slots 2 to 4 hold the RecyclerView, the divider and the expand text; slot 1 is taken by
        // the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newsRv, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.tvExpandSurplus, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0x1: clCommenTop changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public ItemHomeFollowNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeFollowNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, the included binding. bindings[1] holds a binding object rather
        // than a View. bindings[3] is passed as line before bindings[2] as newsRv, to match the
        // parameter order.
        super(bindingComponent, root, 1
            , (com.ralnenor.module_main.databinding.FollowItemCommenTopBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Links clCommenTop to this binding as its container, so its rebinds are driven from here.
        setContainedBinding(this.clCommenTop);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction the flags are 0x2. A later _all change from clCommenTop ORs
                // in 0x1, giving 0x3 until executeBindings resets them to 0.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full rebind also refreshes the include.
        clCommenTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding's own flags are clear.
        if (clCommenTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        clCommenTop.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts every id, stores nothing and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeClCommenTop((com.ralnenor.module_main.databinding.FollowItemCommenTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClCommenTop(com.ralnenor.module_main.databinding.FollowItemCommenTopBinding ClCommenTop, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other field id
        // from the include returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(clCommenTop);
    }
}
