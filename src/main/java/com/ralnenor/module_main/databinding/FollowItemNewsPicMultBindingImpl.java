/*
 * Binds the follow_item_news_pic_mult layout, with the header binding nested as a child. The
 * static tables place the root at slot 0, the interaction view at 1, the header at 2, the content
 * text at 3, the card at 4 and the three images at 5 to 7. The constructor registers the header,
 * then invalidates both bindings. Pending checks, the lifecycle owner and executeBindings pass
 * through to the header, and a whole-binding change from the header sets this row's flag 0.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;

public class FollowItemNewsPicMultBindingImpl extends FollowItemNewsPicMultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all, matching the count given to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 is the root that contains the include; slot 2 receives the header layout's
        // binding.
        sIncludes.setIncludes(0, 
            new String[] {"follow_item_commen_top"},
            new int[] {2},
            new int[] {R.layout.follow_item_commen_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clInteraction, 1);
        sViewsWithIds.put(R.id.tvNewsContent, 3);
        sViewsWithIds.put(R.id.cv, 4);
        // Slots 5, 6 and 7 hold the three images; their order here decides which ImageView each
        // superclass field receives.
        sViewsWithIds.put(R.id.news_pic, 5);
        sViewsWithIds.put(R.id.news_pic2, 6);
        sViewsWithIds.put(R.id.news_pic3, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FollowItemNewsPicMultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FollowItemNewsPicMultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the card and images (slots 4 to 7) before the content text (slot
        // 3).
        super(bindingComponent, root, 1
            , (FollowItemCommenTopBinding) bindings[2]
            , (View) bindings[1]
            , (CardView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            );
        // Routes the header's rebind requests through this binding so both bindings run in one
        // pass.
        setContainedBinding(this.clCommenTop);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is outside the single mapped flag; any nonzero value keeps the row
                // pending.
                mDirtyFlags = 2L;
        }
        // Without this the header keeps its old state and its pass would be skipped.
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
        // Reports pending while the header still has work, even when this binding's flags are
        // clear.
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
        // Forwarded so the header observes against the same lifecycle as this row.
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
        // BR._all means the whole header changed; only that sets flag 0 and returns true.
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
        // Clears flags, then runs the header's pending bindings; this layout has no expressions to
        // apply.
        executeBindingsOn(clCommenTop);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clCommenTop
    flag mapping end*/
}
