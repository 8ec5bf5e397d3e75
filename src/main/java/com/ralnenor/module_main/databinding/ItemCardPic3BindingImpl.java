/*
 * Wraps an inflated item card whose root is a CardView and fills the twenty view fields of
 * ItemCardPic3Binding from a 21-slot array built by mapBindings. The private constructor casts
 * each slot to the type the superclass expects, then tags the root with this binding and requests
 * a first rebind. The layout has no variables or observed fields, so mDirtyFlags just records
 * whether a rebind is pending. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemCardPic3BindingImpl extends ItemCardPic3Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so ids start at 1. Each number must match the bindings index used
        // for that view in the private constructor.
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.news_pic, 3);
        sViewsWithIds.put(R.id.news_pic2, 4);
        sViewsWithIds.put(R.id.news_pic3, 5);
        sViewsWithIds.put(R.id.llBottom, 6);
        sViewsWithIds.put(R.id.clInfo, 7);
        sViewsWithIds.put(R.id.tvBottomViewAttention, 8);
        sViewsWithIds.put(R.id.tvBottomViewTag1, 9);
        sViewsWithIds.put(R.id.tvBottomViewTag2, 10);
        sViewsWithIds.put(R.id.tvBottomViewTag3, 11);
        sViewsWithIds.put(R.id.ivBottomViewClose, 12);
        sViewsWithIds.put(R.id.clHotDiscuss, 13);
        sViewsWithIds.put(R.id.ivHotDiscuss, 14);
        sViewsWithIds.put(R.id.lineHotDiscuss, 15);
        sViewsWithIds.put(R.id.banner, 16);
        sViewsWithIds.put(R.id.avatarHotDiscuss, 17);
        sViewsWithIds.put(R.id.icAvatar1, 18);
        sViewsWithIds.put(R.id.icAvatar2, 19);
        sViewsWithIds.put(R.id.icAvatar3, 20);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCardPic3BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers the root plus the 20 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemCardPic3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.cardView maps to 2, so bindings[2] becomes the cardView argument.
        // R.id.news_pic maps to 3, so bindings[3] becomes newsPic. The arguments follow the
        // superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (com.youth.banner.Banner) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The root and the inner cardView are different CardViews, held in slots 0 and 2.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initial flag is overwritten with 1 here, and requestRebind schedules
        // executeBindings.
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
            // Nonzero means a rebind has been requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables, every id is accepted
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no change ever marks the binding dirty.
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
}
