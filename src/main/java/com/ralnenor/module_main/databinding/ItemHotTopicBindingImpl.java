/*
 * Binds the item_hot_topic layout, whose root is a ConstraintLayout with five mapped child views.
 * The public constructor collects the root and the children into a six-slot array indexed by
 * sViewsWithIds. The private constructor reorders the slots to fit the parent's parameters and
 * keeps slot 0 as the root. With no variables or observed fields, the binding pass only clears
 * mDirtyFlags.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemHotTopicBindingImpl extends ItemHotTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Array indexes follow this order: ivIcon 1, ivIndex 2, tvOfficial 3, tvName 4, tvDesc 5, with
     * 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.ivIndex, 2);
        sViewsWithIds.put(R.id.tvOfficial, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
    }

    /**
     * Starts at -1 so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;

    public ItemHotTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHotTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the parent: it takes tvDesc third, so bindings[5] comes
        // before bindings[4] (tvName) and bindings[3] (tvOfficial).
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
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
            // Returns true for every id; the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for any field, because none are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; none of the five views are touched.
            mDirtyFlags = 0;
        }
    }
}
