/*
 * Binds a layout whose root is a CardView holding an ImageView and a TextView. The public
 * constructor walks the root's view tree into a three-slot array. The private constructor passes
 * slots 1 and 2 to the parent as ivCover and tvTitle and keeps slot 0 as the root card. No
 * variables are declared and no fields are observed, so the only state is mDirtyFlags:
 * invalidateAll sets it and executeBindings clears it without writing to any view.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemHomeVerticalVideoDetailBindingImpl extends ItemHomeVerticalVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its index in the bindings array; index 0 is held for the root, so
     * the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true before invalidateAll has
     * run.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final CardView cardView;

    public ItemHomeVerticalVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 is slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeVerticalVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first binding pass needs no call
        // from outside.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so scheduling the rebind never happens while
        // holding this binding's lock.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing, since this binding keeps no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written, and hasPendingBindings stays false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
