/*
 * Implements the binding for activity_at_series_give. A static table gives each of twelve view ids
 * a slot, mapBindings fills a thirteen-slot array from the view tree, and the constructor passes
 * the slots to the parent in its parameter order. Since the layout has no variables or observed
 * fields, mDirtyFlags only records whether a rebind is pending, and executeBindings simply resets
 * it.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityAtSeriesGiveBindingImpl extends ActivityAtSeriesGiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12, with 0 left for the root, which is why mapBindings is asked for
        // 13 entries; an id not found in the tree leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.img_nav_back, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.llGiveTo, 4);
        sViewsWithIds.put(R.id.tvGiveTo, 5);
        sViewsWithIds.put(R.id.etGive, 6);
        sViewsWithIds.put(R.id.tvWordCnt, 7);
        sViewsWithIds.put(R.id.rvGiveImg, 8);
        sViewsWithIds.put(R.id.switchShow, 9);
        sViewsWithIds.put(R.id.llEditMode, 10);
        sViewsWithIds.put(R.id.btDelete, 11);
        sViewsWithIds.put(R.id.btGive, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAtSeriesGiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAtSeriesGiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in table order: slot 11 (btDelete) comes first and
        // slot 12 (btGive) second, matching the parent's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (me.drarebex.uix.widget.button.SwitchButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The root ConstraintLayout in slot 0 has its plain tag cleared, and setRootTag then
        // attaches this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer set mDirtyFlags to all ones once super returned; invalidateAll replaces
        // that with 1 and requests the first rebind.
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
        // No layout variables exist, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and no change
        // can call for a rebind.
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
