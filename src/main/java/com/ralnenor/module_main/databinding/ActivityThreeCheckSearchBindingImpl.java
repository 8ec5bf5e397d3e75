/*
 * Concrete binding for activity_three_check_search that locates the layout's ten id'd views once,
 * at construction. mapBindings walks the inflated tree into an 11-slot array, the private
 * constructor casts each slot and passes it to the superclass, and the root LinearLayout is kept
 * privately. With no variables, the dirty flag only marks that a first, empty binding pass is
 * still pending.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityThreeCheckSearchBindingImpl extends ActivityThreeCheckSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so ids take slots 1 to 10 and the array holds 11. For example,
     * R.id.viewStatus maps to 1, and bindings[1] becomes the last constructor argument,
     * viewStatus.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewStatus, 1);
        sViewsWithIds.put(R.id.layoutTop, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.layoutHistory, 5);
        sViewsWithIds.put(R.id.tvHistoryTitle, 6);
        sViewsWithIds.put(R.id.ivDelete, 7);
        sViewsWithIds.put(R.id.groupHistory, 8);
        sViewsWithIds.put(R.id.layoutResult, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityThreeCheckSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityThreeCheckSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        // Clearing the root's tag and calling setRootTag makes this binding retrievable from root.
        // invalidateAll then sets the single dirty bit so that one rebind is scheduled.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Reports pending work until executeBindings has cleared the flag. The read is
        // synchronized on this binding, the same lock used by the writes in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
