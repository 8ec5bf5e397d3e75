/*
 * Connects the big-picture video card layout to its views without binding any data expressions.
 * The public constructor scans the inflated tree once with mapBindings, and the private one casts
 * each array slot to its view type and passes it to the abstract superclass, which keeps it as a
 * public field. From then on only the dirty flag changes: invalidateAll sets it and schedules a
 * pass, and executeBindings clears it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemCardPicBigVideoBindingImpl extends ItemCardPicBigVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root card, so the 21 ids
     * here fill slots 1 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_pic, 1);
        sViewsWithIds.put(R.id.llLiveStatus, 2);
        sViewsWithIds.put(R.id.ivLiveStatus, 3);
        sViewsWithIds.put(R.id.tvLiveStatus, 4);
        sViewsWithIds.put(R.id.news_play, 5);
        sViewsWithIds.put(R.id.news_title, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.clInfo, 8);
        sViewsWithIds.put(R.id.tvBottomViewAttention, 9);
        sViewsWithIds.put(R.id.tvBottomViewTag1, 10);
        sViewsWithIds.put(R.id.tvBottomViewTag2, 11);
        sViewsWithIds.put(R.id.tvBottomViewTag3, 12);
        sViewsWithIds.put(R.id.ivBottomViewClose, 13);
        sViewsWithIds.put(R.id.clHotDiscuss, 14);
        sViewsWithIds.put(R.id.ivHotDiscuss, 15);
        sViewsWithIds.put(R.id.lineHotDiscuss, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.avatarHotDiscuss, 18);
        sViewsWithIds.put(R.id.icAvatar1, 19);
        sViewsWithIds.put(R.id.icAvatar2, 20);
        sViewsWithIds.put(R.id.icAvatar3, 21);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCardPicBigVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is the root slot plus the 21 ids; an id added to sViewsWithIds needs this
        // number raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemCardPicBigVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order: R.id.banner is slot 17, so
        // bindings[17] becomes the banner field. The 0 means no observable fields are tracked,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[18]
            , (com.youth.banner.Banner) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and schedules the first binding pass.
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
            // Stays true from construction until executeBindings has run, because only that method
            // clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value, so nothing passed here reaches a view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written, so the pass ends at once.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
