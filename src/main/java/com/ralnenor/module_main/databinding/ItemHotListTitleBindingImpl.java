/*
 * Binds the item_hot_list_title layout, whose root is a LinearLayout with an index ImageView, an
 * index TextView and a title TextView. The public constructor maps the tree into a four-slot
 * array. The private constructor forwards slots 1 to 3 to the parent and keeps slot 0 as the root.
 * Since nothing is observed and no variables exist, the binding pass only clears mDirtyFlags.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemHotListTitleBindingImpl extends ItemHotListTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives ivIndex, tvIndex and tvTitle indexes 1, 2 and 3, in the same order as the parent's
     * constructor parameters.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIndex, 1);
        sViewsWithIds.put(R.id.tvIndex, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }

    /**
     * -1 marks the binding pending from construction.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout linearLayout;

    public ItemHotListTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is one root slot plus three mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHotListTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind before the constructor returns.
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
            // Accepts any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag; the three views are not written.
            mDirtyFlags = 0;
        }
    }
}
