/*
 * Concrete binding for activity_at_series_give_to_list. Seven view ids map to slots 1 to 7,
 * mapBindings fills an eight-slot array, and the constructor casts each slot to its widget type
 * for the parent. There are no variables or observed fields, so rebinding only clears the pending
 * flag.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityAtSeriesGiveToListBindingImpl extends ActivityAtSeriesGiveToListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, here a LinearLayout; seven ids fill slots 1 to 7, so mapBindings
        // is asked for 7 plus 1, or 8, entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchGroup, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.ivClear, 4);
        sViewsWithIds.put(R.id.layoutResultTopic, 5);
        sViewsWithIds.put(R.id.rlLoadSir, 6);
        sViewsWithIds.put(R.id.rvResultTopic, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAtSeriesGiveToListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAtSeriesGiveToListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes etSearch first, so slot 3 is passed ahead of slot 1, which holds
        // searchGroup and is cast to ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer already set mDirtyFlags to all ones after super returned.
        // invalidateAll lowers it to 1 and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the flags, so clearing them is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
