/*
 * Binds the item_hot_list layout, whose root is a LinearLayout with a title TextView and a
 * RecyclerView. The public constructor fills a three-slot array from the view tree. The private
 * constructor gives the parent the two children in its order and stores slot 0 as the root.
 * Binding only toggles mDirtyFlags: invalidateAll sets it, executeBindings clears it, and no views
 * are updated.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public class ItemHotListBindingImpl extends ItemHotListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps tvTitle to index 1 and rvList to index 2; index 0 is the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rvList, 2);
    }

    /**
     * Initial -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout linearLayout;

    public ItemHotListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHotListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants rvList first, so bindings[2] is passed ahead of bindings[1].
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and requests the first rebind.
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
            // Returns true for any variable id; nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields exist to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
