/*
 * Binds item_consumer_detail_reply by having mapBindings walk the view tree into a twelve-slot
 * array, then casting the slots into the parent's fields. There are no includes and no observed
 * fields, so one dirty bit is enough: invalidateAll sets 0x1 and schedules a rebind, and
 * executeBindings clears it without writing any view values. mDirtyFlags starts with every bit
 * set, so hasPendingBindings is true until the first pass.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemConsumerDetailReplyBindingImpl extends ItemConsumerDetailReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout, so null is passed for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot that the private constructor later reads for that id, so both
        // lists must be edited together.
        sViewsWithIds.put(R.id.ivAvatarBg, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.viewLine, 3);
        sViewsWithIds.put(R.id.tvLeader, 4);
        sViewsWithIds.put(R.id.tvReply, 5);
        sViewsWithIds.put(R.id.tvIdentify, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.cl_content, 8);
        sViewsWithIds.put(R.id.tvTransform, 9);
        sViewsWithIds.put(R.id.tvClose, 10);
        sViewsWithIds.put(R.id.rvImages, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemConsumerDetailReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = the root in slot 0 plus eleven views mapped by id in slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemConsumerDetailReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The casts follow the parent constructor's parameter order: for
        // example, clContent comes from slot 8 and ivAvatarBg from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            );
        // The root is found by tag, and the tag is cleared after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view; invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and keeps nothing, answering true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so every change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
