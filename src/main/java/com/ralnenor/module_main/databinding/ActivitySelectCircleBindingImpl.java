/*
 * Builds the circle selection binding. Its root ConstraintLayout holds a LinearLayout that hosts
 * three included item layouts, plus seven views found by id. The included bindings are registered
 * as contained bindings, and invalidation, pending checks, lifecycle owner and execution all fan
 * out to them. In mDirtyFlags, one bit per included binding marks that binding changing as a
 * whole, and bit 0x8 marks a full invalidation. executeBindings clears every bit and then runs
 * each included binding's pending work, in the order none, join, hot.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivitySelectCircleBindingImpl extends ActivitySelectCircleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has twelve slots in all. setIncludes says that the view in slot 1 contains the
        // three included layouts, which go to slots 2, 3 and 4 in the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_select_circle_none", "item_select_circle", "item_hot_circle"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_select_circle_none,
                R.layout.item_select_circle,
                R.layout.item_hot_circle});
        // Views with ids take slots 5 to 11, after the root (0), the LinearLayout (1) and the
        // included layouts (2 to 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.tvSearch, 8);
        sViewsWithIds.put(R.id.ivClear, 9);
        sViewsWithIds.put(R.id.smartRefreshLayout, 10);
        sViewsWithIds.put(R.id.searchRV, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivitySelectCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 3, one for each included binding that onFieldChange can
        // report on, using ids 0 to 2.
        super(bindingComponent, root, 3
            , (EditText) bindings[7]
            , (ItemHotCircleBinding) bindings[4]
            , (ImageView) bindings[9]
            , (ItemSelectCircleBinding) bindings[3]
            , (ItemSelectCircleNoneBinding) bindings[2]
            , (RecyclerView) bindings[11]
            , (SmartRefreshLayout) bindings[10]
            , (Toolbar) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        // Registering an included binding as contained ties its rebinds to this binding, so it is
        // driven from here.
        setContainedBinding(this.hotLayout);
        setContainedBinding(this.joinLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.noneLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, then invalidates each included binding, so all four report
                // pending work before the single requestRebind.
                mDirtyFlags = 0x8L;
        }
        noneLayout.invalidateAll();
        joinLayout.invalidateAll();
        hotLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (noneLayout.hasPendingBindings()) {
            return true;
        }
        if (joinLayout.hasPendingBindings()) {
            return true;
        }
        if (hotLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner, so every included binding shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        noneLayout.setLifecycleOwner(lifecycleOwner);
        joinLayout.setLifecycleOwner(lifecycleOwner);
        hotLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding changed: 0 is none, 1 is hot and 2 is join.
        // Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoneLayout((ItemSelectCircleNoneBinding) object, fieldId);
            case 1 :
                return onChangeHotLayout((ItemHotCircleBinding) object, fieldId);
            case 2 :
                return onChangeJoinLayout((ItemSelectCircleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoneLayout(ItemSelectCircleNoneBinding NoneLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // property returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotLayout(ItemHotCircleBinding HotLayout, int fieldId) {
        // Same rule as above, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinLayout(ItemSelectCircleBinding JoinLayout, int fieldId) {
        // Same rule as above, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included bindings run. A change that
            // arrives while they run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noneLayout);
        executeBindingsOn(joinLayout);
        executeBindingsOn(hotLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noneLayout
        flag 1 (0x2L): hotLayout
        flag 2 (0x4L): joinLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
