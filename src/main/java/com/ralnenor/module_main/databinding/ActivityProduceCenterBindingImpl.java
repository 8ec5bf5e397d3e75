/*
 * Concrete binding for the produce-center layout. It fills a 24-slot array, passes the views to
 * ActivityProduceCenterBinding, and keeps tvNameTop in step with the author's name. setAuthor or
 * setVariable stores the model, sets flag 0x1L and requests a rebind, while invalidateAll sets
 * 0x2L. executeBindings copies and clears the flags under the lock, and if either bit is set it
 * writes the author's name into tvNameTop.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_community.model.CommunityAuthorModel;
import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;

public class ActivityProduceCenterBindingImpl extends ActivityProduceCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 have no entries here. They are the root CoordinatorLayout and tvNameTop,
        // the two views whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsingLayout, 3);
        sViewsWithIds.put(R.id.clInfo, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.iv_author, 6);
        sViewsWithIds.put(R.id.ivAvatarTag, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tvVerify, 9);
        sViewsWithIds.put(R.id.tvDescription, 10);
        sViewsWithIds.put(R.id.tv_data_center, 11);
        sViewsWithIds.put(R.id.tv_more_data, 12);
        sViewsWithIds.put(R.id.num_read_all, 13);
        sViewsWithIds.put(R.id.num_fans_all, 14);
        sViewsWithIds.put(R.id.num_comment_all, 15);
        sViewsWithIds.put(R.id.num_like_all, 16);
        sViewsWithIds.put(R.id.num_exposure_all, 17);
        sViewsWithIds.put(R.id.num_income_all, 18);
        sViewsWithIds.put(R.id.viewBgToolbar, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.tv_my_produce, 21);
        sViewsWithIds.put(R.id.tv_more_produce, 22);
        sViewsWithIds.put(R.id.container, 23);
    }

    public ActivityProduceCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length, covering slots 0 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityProduceCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 means no observable fields are tracked. bindings[0] is passed as
        // cl, so the root is also the cl field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.ralnenor.module_community.view.ReadNumView) bindings[15]
            , (com.ralnenor.module_community.view.ReadNumView) bindings[17]
            , (com.ralnenor.module_community.view.ReadNumView) bindings[14]
            , (com.ralnenor.module_community.view.ReadNumView) bindings[18]
            , (com.ralnenor.module_community.view.ReadNumView) bindings[16]
            , (com.ralnenor.module_community.view.ReadNumView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.ralnenor.module_main.widget.VerifyStatusView) bindings[9]
            , (android.view.View) bindings[19]
            );
        // Tags are cleared only on the two views located without an id mapping.
        this.cl.setTag(null);
        this.tvNameTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the full-rebind bit. executeBindings tests 0x3L, so this bit
                // alone is enough to rewrite tvNameTop.
                mDirtyFlags = 0x2L;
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
        // Only BR.author is recognised, and any other id returns false. An object that is not a
        // CommunityAuthorModel makes the cast throw ClassCastException.
        if (BR.author == variableId) {
            setAuthor((com.ralnenor.module_community.model.CommunityAuthorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthor(@Nullable CommunityAuthorModel Author) {
        // The model is stored before the flag is raised, so the pass that runs for this flag reads
        // the new value.
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies property observers of BR.author. Then requestRebind schedules
        // executeBindings to update the view.
        notifyPropertyChanged(BR.author);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setAuthor that lands after the copy
        // raises a flag again and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorAuthorName = null;
        // mAuthor is read once into a local so the null check and the name read use the same
        // object.
        com.ralnenor.module_community.model.CommunityAuthorModel author = mAuthor;

        // 0x3L combines both flags. After only setAuthor, 0x1 & 0x3 = 1. After invalidateAll, 0x2
        // & 0x3 = 2. Either result is nonzero, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null author leaves authorAuthorName null, and TextView treats setText(null) as
                // empty text.
                if (author != null) {
                    // read author.authorName
                    authorAuthorName = author.getAuthorName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written outside the lock, using only the local copies taken above.
            this.tvNameTop.setText(authorAuthorName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): author
        flag 1 (0x2L): null
    flag mapping end*/
}
