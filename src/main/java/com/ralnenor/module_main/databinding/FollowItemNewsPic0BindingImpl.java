/*
 * Binds the follow_item_news_pic_0 layout and nests the header binding as a child. The static
 * tables put the root at slot 0, the interaction view at 1, the included header at 2 and the
 * content text at 3. The constructor registers the child, then invalidates both bindings. Pending
 * checks, the lifecycle owner and executeBindings all pass through to the child, so running this
 * row's bindings also runs its header's.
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

public class FollowItemNewsPic0BindingImpl extends FollowItemNewsPic0Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: 0 root, 1 clInteraction, 2 the included header, 3 tvNewsContent.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include entry is keyed by the parent view's slot (0, the root) and says the header
        // layout's binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"follow_item_commen_top"},
            new int[] {2},
            new int[] {R.layout.follow_item_commen_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clInteraction, 1);
        sViewsWithIds.put(R.id.tvNewsContent, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FollowItemNewsPic0BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FollowItemNewsPic0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks the contained header binding, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (FollowItemCommenTopBinding) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[3]
            );
        // Marks the header as a child so its rebind requests go through this binding instead of
        // being scheduled on their own.
        setContainedBinding(this.clCommenTop);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 sets bit 1, past the single mapped flag; any nonzero value keeps this
                // binding pending.
                mDirtyFlags = 2L;
        }
        // The child is invalidated too, or its own pass would be skipped when this binding next
        // runs.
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
        // Pending if either this binding or the header still has dirty flags.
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
        // Passed on so the header observes data against the same lifecycle as this row.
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
        // Only a whole-binding change (BR._all) from the header sets flag 0 and returns true; any
        // other field id is ignored.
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
        // Flags are cleared first, then the header's pending bindings run; this layout has no
        // expressions of its own.
        executeBindingsOn(clCommenTop);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clCommenTop
    flag mapping end*/
}
