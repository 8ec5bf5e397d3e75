/*
 * Binds the right-board activity layout's views to typed fields and holds one nested binding for
 * the included select layout. The static tables tell mapBindings which array slot each view goes
 * into. Slot 0 is the root ConstraintLayout, slot 1 is the FrameLayout that holds the include,
 * slot 2 is the included binding, and slots 3 to 11 are the views with ids. Dirty state lives in
 * mDirtyFlags and is guarded by this object's lock. Bit 0x2 marks a full invalidation and bit 0x1
 * marks a change reported by the included binding; executeBindings clears both and then runs the
 * included layout's bindings.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;

public class ActivityConsumerRightBoardBindingImpl extends ActivityConsumerRightBoardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the slot count. setIncludes(1, ...) says the view in slot 1 contains
        // an include of layout_consumer_board_select, and that include's binding is stored in slot
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_consumer_board_select"},
            new int[] {2},
            new int[] {R.layout.layout_consumer_board_select});
        // Maps each view id to its array slot. Slots 0 to 2 do not appear here because they are
        // the root, the include holder and the include's binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivMore, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.smartRefreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.layoutSubmit, 10);
        sViewsWithIds.put(R.id.tvMessage, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityConsumerRightBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must cover the highest slot index, 11, or the casts in the private
        // constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerRightBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0, and onFieldChange routes that field
        // to the included binding. The view arguments follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.ralnenor.module_main.databinding.LayoutConsumerBoardSelectBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the included binding as a child, so its change notifications come back through
        // onFieldChange as local field 0.
        setContainedBinding(this.layoutSelect);
        // Clears the tag on the include holder, which mapBindings has already used to locate it.
        this.layoutSelectTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from the root finds this
        // object.
        setRootTag(root);
        // Runs last because it touches layoutSelect, which is only set once the super call
        // returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to 0x2 replaces any pending 0x1 bit, since a full invalidation
                // covers it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the next pass rebinds both layouts.
        layoutSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (layoutSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both layouts observe under one
        // lifecycle.
        layoutSelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only local field; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSelect((com.ralnenor.module_main.databinding.LayoutConsumerBoardSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSelect(com.ralnenor.module_main.databinding.LayoutConsumerBoardSelectBinding LayoutSelect, int fieldId) {
        switch (fieldId) {
            // Only the all-fields notification sets bit 0x1 and returns true to request a rebind.
            // Any other field id from the child is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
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
    protected void executeBindings() {
        // Flags are cleared under the lock before binding, so a change that arrives during the
        // pass sets fresh bits and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass.
        executeBindingsOn(layoutSelect);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
