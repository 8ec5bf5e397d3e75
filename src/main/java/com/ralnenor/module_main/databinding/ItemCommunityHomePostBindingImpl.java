/*
 * Fills the item_community_home_post binding from an inflated view tree and keeps its nested
 * author binding in step. The public constructor has mapBindings walk the tree into a 17-slot
 * array, using sViewsWithIds for views found by id and sIncludes for the include. The private
 * constructor then casts each slot into the parent's fields. The long mDirtyFlags records pending
 * work: bit 0x1 is set when the author binding reports a change, and bit 0x2 by invalidateAll.
 * Every bit starts set, so hasPendingBindings is true from construction. executeBindings clears
 * the flags and passes work down to the author binding, because this class sets no view values
 * itself.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;

public class ItemCommunityHomePostBindingImpl extends ItemCommunityHomePostBinding  {

    /**
     * Describes the single include: the view in slot 1 holds the author layout, and its binding is
     * stored in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 matches the count given to mapBindings. Slots 0 to 16 cover the root, the include's
        // parent, the included binding and the 14 views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_community_author"},
            new int[] {3},
            new int[] {R.layout.layout_community_author});
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings fills with the view carrying that id. The
        // private constructor reads the same numbers, so both lists must change together.
        sViewsWithIds.put(R.id.topView, 2);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_reason, 6);
        sViewsWithIds.put(R.id.cl_img, 7);
        sViewsWithIds.put(R.id.ngl, 8);
        sViewsWithIds.put(R.id.ivPic1, 9);
        sViewsWithIds.put(R.id.ivPic2, 10);
        sViewsWithIds.put(R.id.ivPic3, 11);
        sViewsWithIds.put(R.id.tvMoreNum, 12);
        sViewsWithIds.put(R.id.rl_lcvVideo, 13);
        sViewsWithIds.put(R.id.cl_video, 14);
        sViewsWithIds.put(R.id.cl_circle, 15);
        sViewsWithIds.put(R.id.tvCircleInfo, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCommunityHomePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCommunityHomePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case in onFieldChange.
        // The casts follow the parent constructor's parameter order, not slot order; for example,
        // clCircle comes from slot 15.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.ralnenor.module_community.view.SampleCoverFullVideo) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.ralnenor.module_main.databinding.LayoutCommunityAuthorBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (com.ralnenor.module_community.view.more_text.interfaces.ListMoreTextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 1 and slot 0 were located through data binding tags rather than ids; their tags are
        // reset to null once the slots are filled.
        this.flLayoutAuthor.setTag(null);
        // Registers the author binding as a child, so its changes arrive in onFieldChange with
        // local field id 0.
        setContainedBinding(this.layoutAuthor);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, dropping any pending 0x1, then invalidates the child as well so a full
     * refresh covers both layers. The lock guards the flags against a concurrent
     * onChangeLayoutAuthor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutAuthor.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or the author binding still has work. The child is checked after the
     * lock is released, so this monitor is not held while another binding is queried.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAuthor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores both arguments and stores nothing; any id yields true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Hands the same owner to the author binding, so both layers share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAuthor.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the author binding, is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAuthor((com.ralnenor.module_main.databinding.LayoutCommunityAuthorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1 and returns true; any narrower field id from the child is ignored.
     */
    private boolean onChangeLayoutAuthor(com.ralnenor.module_main.databinding.LayoutCommunityAuthorBinding LayoutAuthor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the work runs, so a change arriving meanwhile sets a
     * fresh bit and schedules another pass. The only work is running the author binding's pending
     * bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAuthor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAuthor
        flag 1 (0x2L): null
    flag mapping end*/
}
