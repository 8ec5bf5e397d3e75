/*
 * Concrete binding for fragment_mine: it finds each view once, hands the references to
 * FragmentMineBinding and keeps a dirty flag for the ViewDataBinding rebind cycle. A static table
 * maps view ids to slots in the array that mapBindings fills, and slot 0 is the root. The private
 * constructor then casts each slot to its field type. The binding has no variables or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags, and no view is written during a rebind.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the bindings array. The largest index is 44, and with the
        // root at 0 that gives the 45 slots requested in the public constructor. A new view that
        // needs a field needs an entry here, a larger slot count and a matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.clTopContent1, 3);
        sViewsWithIds.put(R.id.cvAvatar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.llCert, 7);
        sViewsWithIds.put(R.id.tvCert, 8);
        sViewsWithIds.put(R.id.ivCert, 9);
        sViewsWithIds.put(R.id.tvIntoPersonInfo, 10);
        sViewsWithIds.put(R.id.llNums, 11);
        sViewsWithIds.put(R.id.llCreate, 12);
        sViewsWithIds.put(R.id.tvCreateNum, 13);
        sViewsWithIds.put(R.id.llFans, 14);
        sViewsWithIds.put(R.id.tvFansNum, 15);
        sViewsWithIds.put(R.id.llLike, 16);
        sViewsWithIds.put(R.id.tvLikeNum, 17);
        sViewsWithIds.put(R.id.llFollow, 18);
        sViewsWithIds.put(R.id.tvFollowNum, 19);
        sViewsWithIds.put(R.id.tvLogin, 20);
        sViewsWithIds.put(R.id.tvGoLoginHint, 21);
        sViewsWithIds.put(R.id.notLoginGroup, 22);
        sViewsWithIds.put(R.id.hasLoginGroup, 23);
        sViewsWithIds.put(R.id.clSign, 24);
        sViewsWithIds.put(R.id.ivSignLeft, 25);
        sViewsWithIds.put(R.id.tvSignTop, 26);
        sViewsWithIds.put(R.id.tvSignBottom, 27);
        sViewsWithIds.put(R.id.tvSignRight, 28);
        sViewsWithIds.put(R.id.clOA, 29);
        sViewsWithIds.put(R.id.tvOATitle, 30);
        sViewsWithIds.put(R.id.rvOA, 31);
        sViewsWithIds.put(R.id.rvOATemplate, 32);
        sViewsWithIds.put(R.id.clRecommend, 33);
        sViewsWithIds.put(R.id.tvRecommendTitle, 34);
        sViewsWithIds.put(R.id.rvRecommend, 35);
        sViewsWithIds.put(R.id.clService, 36);
        sViewsWithIds.put(R.id.tvServicedTitle, 37);
        sViewsWithIds.put(R.id.rvService, 38);
        sViewsWithIds.put(R.id.clTop, 39);
        sViewsWithIds.put(R.id.viewBgToolbar, 40);
        sViewsWithIds.put(R.id.tvNameTop, 41);
        sViewsWithIds.put(R.id.ivProtect, 42);
        sViewsWithIds.put(R.id.ivSetting, 43);
        sViewsWithIds.put(R.id.ivScan, 44);
    }

    /**
     * mapBindings walks root once and returns a 45-slot Object[]. It places each view whose id is
     * in sViewsWithIds at the listed index, so the view with R.id.clOA lands at 29.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must agree with sViewsWithIds: clOA is read from bindings[29], the slot
        // that table gives R.id.clOA, and rootContent is read from bindings[0], the root. The
        // arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (com.ralnenor.module_main.view.ScrollViewWithDistance) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[40]
            );
        // Clears whatever tag rootContent carried from mapping. setRootTag then records this
        // binding on root so it can be found from the view later.
        this.rootContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind. hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock matches the one in executeBindings. A long write outside a lock is not atomic
        // in Java, so without it a set racing a clear could be split.
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Writing 0x1L also replaces the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and true is returned every time.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the constructor passes 0, so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is written, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
