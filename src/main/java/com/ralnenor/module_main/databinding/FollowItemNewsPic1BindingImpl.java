/*
 * Binds the follow_item_news_pic_1 layout, with the header binding nested as a child. The static
 * tables put the root at slot 0, the interaction view at 1, the header at 2, the content text at 3
 * and the thumbnail at 4. Construction registers the header, stores the root and invalidates both
 * bindings. Later, pending checks, lifecycle changes and executeBindings pass from this binding to
 * the header, and a whole change in the header marks this binding dirty.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public class FollowItemNewsPic1BindingImpl extends FollowItemNewsPic1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 clInteraction, 2 the included header, 3 tvNewsContent, 4 ivThumb.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root view that contains the include; the header's binding is stored at
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"follow_item_commen_top"},
            new int[] {2},
            new int[] {R.layout.follow_item_commen_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clInteraction, 1);
        sViewsWithIds.put(R.id.tvNewsContent, 3);
        sViewsWithIds.put(R.id.ivThumb, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FollowItemNewsPic1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FollowItemNewsPic1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the thumbnail comes from slot 4
        // before the content text from slot 3.
        super(bindingComponent, root, 1
            , (FollowItemCommenTopBinding) bindings[2]
            , (View) bindings[1]
            , (ShapeableImageView) bindings[4]
            , (TextView) bindings[3]
            );
        // Without this the header would schedule its own rebinds instead of running inside this
        // binding's pass.
        setContainedBinding(this.clCommenTop);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, beyond the single mapped flag, so the row is pending until
                // executeBindings clears it.
                mDirtyFlags = 2L;
        }
        // Invalidate the header as well so its pass is not skipped.
        clCommenTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending state counts as this row's, so a caller waiting on
        // hasPendingBindings also waits for the header.
        if (clCommenTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header follows the same lifecycle as this row.
        clCommenTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClCommenTop((FollowItemCommenTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClCommenTop(FollowItemCommenTopBinding ClCommenTop, int fieldId) {
        // Only BR._all from the header sets flag 0; other field ids return false and change
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing flags, runs the header's pending bindings; there are no expressions in
        // this layout itself.
        executeBindingsOn(clCommenTop);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clCommenTop
    flag mapping end*/
}
