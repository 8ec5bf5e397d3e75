/*
 * Binds a layout whose root is an AnimCardView containing a cover ImageView and a title TextView.
 * The public constructor maps the view tree into a three-slot array. The private constructor hands
 * slots 1 and 2 to the parent and keeps slot 0 as the root. Nothing is observed and no variables
 * exist, so rebinding only moves mDirtyFlags between set and zero, and no view is ever written.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

import me.drarebex.uix.widget.layout.AnimCardView;

public class ItemHomeVideoDetailBindingImpl extends ItemHomeVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives ivCover index 1 and tvTitle index 2 in the array that mapBindings fills; index 0
     * belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    /**
     * Begins as -1 so the binding counts as pending from construction until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final AnimCardView cardView;

    public ItemHomeVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 must equal one root slot plus the entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is cast to AnimCardView, so the root element of the layout must be that type or
        // this cast fails.
        this.cardView = (AnimCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pass is scheduled by the
        // constructor.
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
        boolean variableSet = true;
            // Accepts every id without storing the value, because there are no variables to
            // assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the parent gets 0 as the field count), so no change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock used by invalidateAll and hasPendingBindings, so
            // a reader never sees a half-updated value.
            mDirtyFlags = 0;
        }
    }
}
