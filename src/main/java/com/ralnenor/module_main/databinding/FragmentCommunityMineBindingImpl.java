/*
 * Builds the mine-page binding by resolving 50 view ids into a 51-slot array and casting each slot
 * into the matching superclass field. The static table decides which slot each id gets, and the
 * private constructor then reads slots by number, so a change on one side must be mirrored on the
 * other. One dirty-flag word tracks rebinding: invalidateAll sets it and executeBindings clears it
 * without touching any view.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class FragmentCommunityMineBindingImpl extends FragmentCommunityMineBinding  {

    /**
     * No included layouts are listed, so mapBindings resolves only the ids below and the tagged
     * root.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 50 get one id each, and slot 0 is left for the root. For example, R.id.tvName
     * maps to 7, so the view with that id lands in bindings[7] and becomes the tvName field.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingLayout, 2);
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.cvAvatar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.ivCert, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvIntoPersonInfo, 8);
        sViewsWithIds.put(R.id.ll_create, 9);
        sViewsWithIds.put(R.id.tvCreateNum, 10);
        sViewsWithIds.put(R.id.ll_fans, 11);
        sViewsWithIds.put(R.id.tvFansNum, 12);
        sViewsWithIds.put(R.id.ll_like, 13);
        sViewsWithIds.put(R.id.tvLikeNum, 14);
        sViewsWithIds.put(R.id.ll_follow, 15);
        sViewsWithIds.put(R.id.tvFollowNum, 16);
        sViewsWithIds.put(R.id.tvLogin, 17);
        sViewsWithIds.put(R.id.tvGoLoginHint, 18);
        sViewsWithIds.put(R.id.notLoginGroup, 19);
        sViewsWithIds.put(R.id.hasLoginGroup, 20);
        sViewsWithIds.put(R.id.viewBgToolbar, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.tvNameTop, 23);
        sViewsWithIds.put(R.id.cl_mine, 24);
        sViewsWithIds.put(R.id.tvMineHint, 25);
        sViewsWithIds.put(R.id.message_layout, 26);
        sViewsWithIds.put(R.id.ivMessage, 27);
        sViewsWithIds.put(R.id.tvNoReadNum, 28);
        sViewsWithIds.put(R.id.push_history_layout, 29);
        sViewsWithIds.put(R.id.activity_layout, 30);
        sViewsWithIds.put(R.id.my_community, 31);
        sViewsWithIds.put(R.id.leader_board_layout, 32);
        sViewsWithIds.put(R.id.office_hall_layout, 33);
        sViewsWithIds.put(R.id.text_size_layout, 34);
        sViewsWithIds.put(R.id.layout_create_chat, 35);
        sViewsWithIds.put(R.id.create_layout_go_login, 36);
        sViewsWithIds.put(R.id.online_chat, 37);
        sViewsWithIds.put(R.id.layoutReadHistory, 38);
        sViewsWithIds.put(R.id.layoutPoint, 39);
        sViewsWithIds.put(R.id.cl_sign_in, 40);
        sViewsWithIds.put(R.id.tvSignInDays, 41);
        sViewsWithIds.put(R.id.tvSignIn, 42);
        sViewsWithIds.put(R.id.rvSignIn, 43);
        sViewsWithIds.put(R.id.cl_create, 44);
        sViewsWithIds.put(R.id.tvCreateHint, 45);
        sViewsWithIds.put(R.id.tvCreateMore, 46);
        sViewsWithIds.put(R.id.create_layout, 47);
        sViewsWithIds.put(R.id.data_layout, 48);
        sViewsWithIds.put(R.id.money_layout, 49);
        sViewsWithIds.put(R.id.draft_layout, 50);
    }

    public FragmentCommunityMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 51 covers slots 0 to 50, which is the 50 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order. The
        // first argument is bindings[30] for activityLayout, and bindings[0] goes third, to cl.
        // Every slot from 0 to 50 is passed exactly once.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[30]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[21]
            );
        // The root is exposed as cl, so there is no separate mboundView0 field. Its layout tag is
        // cleared after mapping, and setRootTag links this binding to the root so a later bind on
        // the same view can find it.
        this.cl.setTag(null);
        setRootTag(root);
        // The field initializer ran just after super() returned and set every bit. This call
        // narrows the flags to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Writing it under the lock keeps hasPendingBindings
                // and executeBindings from reading a half-written long.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass that ends in executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A nonzero value means invalidateAll has run since the last executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted, and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. There are no expressions to evaluate, so views keep whatever
            // the caller set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
