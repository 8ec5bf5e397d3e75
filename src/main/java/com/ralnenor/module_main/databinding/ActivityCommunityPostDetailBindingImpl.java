/*
 * Implements the post detail binding: it locates the layout's 41 binding slots once, then copies
 * state from the view model and the post model into the views whenever either changes. Each change
 * source owns one bit in mDirtyFlags. Setters and observable callbacks set bits under a lock,
 * requestRebind schedules a pass, and executeBindings swaps the bits out and runs only the blocks
 * whose masks intersect them. The view model's showVote and showSign fields are observed at local
 * field ids 0 and 1 and drive the visibility of the vote and sign sections. The post model feeds
 * the circle name, text and location views and the included author header, which is refreshed in
 * the same pass.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.BR;
import com.ralnenor.module_main.R;

public class ActivityCommunityPostDetailBindingImpl extends ActivityCommunityPostDetailBinding  {

    /**
     * Slot 2 of the 41-slot binding array holds the container of the included layout_post_author.
     * That layout's binding lands at slot 7 and becomes layoutHead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(2, 
            new String[] {"layout_post_author"},
            new int[] {7},
            new int[] {R.layout.layout_post_author});
        // Views reached by id, each mapped to its slot in the bindings array. Slots 0 to 6 are
        // absent here; they are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 8);
        sViewsWithIds.put(R.id.rl_title_home, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.cl_title, 11);
        sViewsWithIds.put(R.id.iv_circle, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.ns_content, 14);
        sViewsWithIds.put(R.id.ll_parent, 15);
        sViewsWithIds.put(R.id.video, 16);
        sViewsWithIds.put(R.id.rlv_post_img, 17);
        sViewsWithIds.put(R.id.tv_msg, 18);
        sViewsWithIds.put(R.id.tv_sign_btn, 19);
        sViewsWithIds.put(R.id.cl_sign_result, 20);
        sViewsWithIds.put(R.id.tv_sign_result, 21);
        sViewsWithIds.put(R.id.tv_sign_no, 22);
        sViewsWithIds.put(R.id.tv_sign_name, 23);
        sViewsWithIds.put(R.id.tv_sign_phone, 24);
        sViewsWithIds.put(R.id.tv_sign_other, 25);
        sViewsWithIds.put(R.id.rlv_sign, 26);
        sViewsWithIds.put(R.id.tv_vote_msg, 27);
        sViewsWithIds.put(R.id.rlv_vote, 28);
        sViewsWithIds.put(R.id.tv_vote_btn, 29);
        sViewsWithIds.put(R.id.cl_gone, 30);
        sViewsWithIds.put(R.id.linkContainer, 31);
        sViewsWithIds.put(R.id.linkImage, 32);
        sViewsWithIds.put(R.id.linkVideoPlay, 33);
        sViewsWithIds.put(R.id.linkTitle, 34);
        sViewsWithIds.put(R.id.llComment, 35);
        sViewsWithIds.put(R.id.tvWatchContent, 36);
        sViewsWithIds.put(R.id.v_comment_top_space, 37);
        sViewsWithIds.put(R.id.tv_comment_title, 38);
        sViewsWithIds.put(R.id.comment_list, 39);
        sViewsWithIds.put(R.id.detail_bottom, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityCommunityPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, producing the array of 41 views and nested
        // bindings that the private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2, matching the three cases in onFieldChange. Each
        // bindings index must line up with the base constructor's parameter order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.ralnenor.module_community.view.comment.CommunityCommentListView) bindings[39]
            , (com.ralnenor.module_main.view.DetailBottomView) bindings[40]
            , (android.widget.ImageView) bindings[10]
            , (me.drarebex.uix.widget.image.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.ralnenor.module_main.databinding.LayoutPostAuthorBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (com.ralnenor.module_community.view.more_text.interfaces.ListTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            , (com.ralnenor.module_main.view.DetailCoverVideo) bindings[16]
            );
        // Sets the tags of the views captured from slots 0 to 6 back to null once they are held in
        // fields.
        this.clSign.setTag(null);
        this.clVote.setTag(null);
        // Links the header's binding to this one as a child, which executeBindingsOn below then
        // drives.
        setContainedBinding(this.layoutHead);
        this.layoutRoot.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCircle.setTag(null);
        this.tvContent.setTag(null);
        this.tvLocation.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first full pass, so every bound view is filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs flag 5 (0x20). That bit belongs to every mask
                // executeBindings tests (0x2b, 0x29, 0x2a, 0x30; for example 0x20 & 0x29 = 0x20),
                // so the next pass recomputes everything. The header is invalidated too, because
                // it rebinds in the same pass.
                mDirtyFlags = 0x20L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included header also counts, because executeBindings flushes it
        // along with this binding's own changes.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Entry point for setting a variable by its BR id. An unknown id returns false and leaves
     * state untouched. A value of the wrong class for a known id fails with a ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ralnenor.module_community.vm.CommunityPostViewModel) variable);
        }
        else if (BR.postModel == variableId) {
            setPostModel((com.ralnenor.module_community.model.CommunityPostModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralnenor.module_community.vm.CommunityPostViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 (0x8) hits masks 0x2b, 0x29 and 0x2a but not 0x30. A new view model therefore
            // recomputes both visibilities and re-registers its showVote and showSign fields
            // without touching the post text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPostModel(@Nullable com.ralnenor.module_community.model.CommunityPostModel PostModel) {
        this.mPostModel = PostModel;
        synchronized(this) {
            // Flag 4 (0x10) only intersects 0x30, since 0x10 & 0x2b is 0. A new post model rebinds
            // the text views and header while both visibility blocks are skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.postModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any LiveData it binds follows this screen's
        // lifecycle.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called for observables registered at a local field id: ids 0 and 1 are the
        // ObservableFields registered in executeBindings, id 2 is the header binding. The return
        // value reports whether a dirty bit was set; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowVote((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowSign((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLayoutHead((com.ralnenor.module_main.databinding.LayoutPostAuthorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowVote(androidx.databinding.ObservableField<java.lang.Boolean> VmShowVote, int fieldId) {
        // Only a whole-object change counts. Any other field id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowSign(androidx.databinding.ObservableField<java.lang.Boolean> VmShowSign, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.ralnenor.module_main.databinding.LayoutPostAuthorBinding LayoutHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 lies in none of the masks executeBindings tests. A header change
                    // therefore only produces a pass whose work is the
                    // executeBindingsOn(layoutHead) call at its end.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setter that runs during this pass
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults mean that a skipped block, a null view model or a null field reads as
        // false and gives View.GONE, and that a null post model gives null text.
        int vmShowVoteGetViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmShowVoteGet = null;
        // Variables are read into locals once, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        com.ralnenor.module_community.vm.CommunityPostViewModel vm = mVm;
        com.ralnenor.module_community.model.CommunityPostModel postModel = mPostModel;
        java.lang.Boolean vmShowSignGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowVote = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowSign = null;
        int vmShowSignGetViewVISIBLEViewGONE = 0;
        java.lang.String postModelCircleCircleName = null;
        java.lang.String postModelText = null;
        com.ralnenor.module_community.model.CommunityCircleModel postModelCircle = null;
        java.lang.String postModelLocation = null;

        // 0x2b combines showVote (0x1), showSign (0x2), vm (0x8) and the full refresh (0x20). A
        // post-model-only change (0x10) skips this block.
        if ((dirtyFlags & 0x2bL) != 0) {


                if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.showVote
                        vmShowVote = vm.getShowVote();
                    }
                    // Re-points local field 0 at the current view model's showVote, so after setVm
                    // the old view model's field is no longer observed. A null field leaves
                    // nothing registered there.
                    updateRegistration(0, vmShowVote);

                    // read vm.showVote.get()
                    vmShowVoteGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowVote != null ? vmShowVote.get() : null);
                    if((dirtyFlags & 0x29L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmShowVoteGet)) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showVote.get())
                    vmShowVoteGetViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmShowVoteGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // 0x2a is showSign, vm and the full refresh. For example, a showSign change (0x2)
                // enters here, while 0x2 & 0x29 is 0, so the vote block above was skipped.
                if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.showSign
                        vmShowSign = vm.getShowSign();
                    }
                    // Same re-registration as for showVote, on local field 1.
                    updateRegistration(1, vmShowSign);

                    // read vm.showSign.get()
                    vmShowSignGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowSign != null ? vmShowSign.get() : null);
                    if((dirtyFlags & 0x2aL) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(vmShowSignGet)) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showSign.get())
                    vmShowSignGetViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmShowSignGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // 0x30 is postModel (0x10) plus the full refresh (0x20).
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null post model all three values stay null, and the circle lookup below
                // is skipped as well.
                if (postModel != null) {
                    // read postModel.text
                    postModelText = postModel.getText();
                    // read postModel.location
                    postModelLocation = postModel.getLocation();
                    // read postModel.circle
                    postModelCircle = postModel.getCircle();
                }


                // A post without a circle leaves the circle name null, so tvCircle is given null
                // text.
                if (postModelCircle != null) {
                    // read postModel.circle.circleName
                    postModelCircleCircleName = postModelCircle.getCircleName();
                }
        }
        // Views are written only when their inputs are dirty, so a pass for one section leaves the
        // other sections' current values alone.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.clSign.setVisibility(vmShowSignGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.clVote.setVisibility(vmShowVoteGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The header receives the same post model in this pass, before executeBindingsOn below
            // flushes it.
            this.layoutHead.setPostModel(postModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCircle, postModelCircleCircleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, postModelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, postModelLocation);
        }
        // Runs on every pass, so changes pending in the header are applied together with this
        // binding's own.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showVote
        flag 1 (0x2L): vm.showSign
        flag 2 (0x4L): layoutHead
        flag 3 (0x8L): vm
        flag 4 (0x10L): postModel
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.showSign.get() == true ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.showSign.get() == true ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.showVote.get() == true ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.showVote.get() == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
