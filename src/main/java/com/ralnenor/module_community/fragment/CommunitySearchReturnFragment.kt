/*
 * Shows one kind of search result list for a fixed keyword and returns the item the user taps to
 * the calling activity as its result. The kind can be posts, topics, activities or a ranking.
 * initView hands the refresh layout and list to the base class, sets up the empty state and the
 * per-type look, then attaches the adapter and the click handlers. Refresh and load-more both go
 * to the view model with the same keyword and list type. Tapping a row or an author avatar
 * finishes the host activity with that item; the follow, like and share buttons act in place.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.CommunityAuthorModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.vm.CommunitySearchViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentCommunitySearchCommonBinding
import com.lxj.androidktx.core.dividerInset
import java.io.Serializable

class CommunitySearchReturnFragment(private val listType: Int = Constant.ListType.POST, private val  mKeyword: String = "")
    : BaseCommunityListFragment2<CommunitySearchViewModel, FragmentCommunitySearchCommonBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community_search_common)
    }

    override fun initView(view: View) {

        // The refresh layout and list are handed to the base class fields before super.initView is
        // called.
        viewRefresh = mBinding.refresh
        viewRv = mBinding.rlvCommunity

        super.initView(view)


        // Gives the empty state the search empty text and the base empty image in place of the
        // defaults.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, v ->
            v?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            v?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }

        mBinding.rlvCommunity.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)



        // Posts get a plain divider, and topics and activities get one inset by 18dp. The two
        // ranking types get no divider and have pull-to-refresh and paging turned off. Any other
        // type is left as the base class set it.
        when (listType) {
            Constant.ListType.POST -> mBinding.rlvCommunity.dividerInset()
            Constant.ListType.TOPIC -> {
                mBinding.rlvCommunity.dividerInset(inset = 18.getDp())
            }
            Constant.ListType.ACTIVITY ->
                mBinding.rlvCommunity.dividerInset(inset = 18.getDp())
            Constant.ListType.HOT_POST,
            Constant.ListType.HOT_CIRCLE  -> {
                // Ranking lists neither refresh nor page
                mBinding.refresh.setEnableLoadMore(false)
                mBinding.refresh.setEnableRefresh(false)
            }

        }

        mBinding.rlvCommunity.adapter = mAdapter
        (mBinding.rlvCommunity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        init()
    }

    override fun tryToRefresh() {


        // Reuses the constructor keyword and list type, so a refresh re-runs the same search.
        mViewModel.searchRefresh(mKeyword, listType, isSS = false)
    }

    override fun tryToLoadMore() {


        mViewModel.onLoadMore(mKeyword, listType, isSS = false)

    }


    private fun init() {

        // The adapter only reports child clicks for views registered here, so a button missing
        // from this list does nothing.
        mAdapter.addChildClickViewIds(
                R.id.tv_Attention, R.id.tv_Attention_circle, R.id.tv_Attention_user,
                R.id.iv_author, R.id.iv_like, R.id.tv_like, R.id.iv_share, R.id.tv_share)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_Attention -> {
                    // The cast takes the row at this position to be a post, since this follow
                    // button is matched to post rows.
                    val item = mAdapter.data[position] as CommunityPostModel
                    // The current follow flag picks the call: a followed author is unfollowed,
                    // otherwise followed, with the row position passed along.
                    if (item.author.attention) mViewModel.cancelFollowUser(item.author.userId, position)
                    else mViewModel.followUser(item.author.userId, position)
                }

                R.id.tv_Attention_circle -> {
                    val item = mAdapter.data[position] as CommunityCircleModel
                    if (item.isAttention) mViewModel.cancelFollowCircle(item.uuid, position)
                    else mViewModel.followCircle(item.uuid, position)
                }

                R.id.tv_Attention_user -> {
                    val item = mAdapter.data[position] as CommunityAuthorModel
                    if (item.isAttention) mViewModel.cancelFollowUser(item.authorId, position)
                    else mViewModel.followUser(item.authorId, position)
                }

                R.id.iv_like, R.id.tv_like -> {
                    with(mAdapter.data[position] as CommunityPostModel) {
                        // A like flag of 0 becomes 1, and any other value becomes 0. Only the
                        // local model changes here; no view model call is made.
                        if (isLike == 0) {
                            isLike = 1
                        } else {
                            isLike = 0
                        }
                    }
                    mAdapter.notifyItemChanged(position)
                }

                R.id.iv_share, R.id.tv_share -> {
                    requireActivity().shareCommunity(mBinding.rlvCommunity, mAdapter.data[position] as CommunityPostModel)
                }

                R.id.iv_author -> {
                    activity?.run {
                        val intent = Intent()
                        val bundle = Bundle()
                        // The whole item is put under "model", where the caller reads the picked
                        // result; it must be Serializable.
                        bundle.putSerializable("model",mAdapter.data[position] as Serializable)
                        intent.putExtras(bundle)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }


            }

        }

        // A row tap returns the item the same way the avatar tap does and closes the host
        // activity.
        mAdapter.setOnItemClickListener { _, view, position ->


            activity?.run {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("model",mAdapter.data[position] as Serializable)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }


        }

    }

}
