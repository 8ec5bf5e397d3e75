/*
 * A horizontal bottom bar for a detail screen, with a comment text box, a comment icon, a
 * collection checkbox, a like icon, a share icon and counters for comments and likes. initView
 * inflates the layout, binds these views and routes every tap to one DetailBottomViewInterface
 * listener, which stays null and so ignores taps until it is assigned. Data enters through
 * setExtraData, which passes counts to setNumbers and flags to setCheckStatus. Both can also be
 * called directly for partial updates, where a negative value means leave that part unchanged.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.view.MyCheckBox
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.NewsExtraBean
import com.ralnenor.module_main.model.getComment_num
import com.ralnenor.module_main.model.getLike_num
import com.ralnenor.module_main.utils.isShowByGray
import me.drarebex.utils.ktx.onDebouncedClick

open class DetailBottomView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * 收藏的CheckBox
     */
    lateinit var collectionCb: MyCheckBox
    /**
     * 点赞的LikeCb
     */
    lateinit var likeCb: ImageView
    /**
     * 评论图标
     */
    lateinit var commentImage: ImageView
    /**
     * 评论文字
     */
    lateinit var commentText: TextView
    /**
     * 分享
     */
    lateinit var shareImage: ImageView
    /**
     * 评论数目
     */
    lateinit var commentNumber: TextView
    /**
     * 点赞数目
     */
    lateinit var likeNumber: TextView

    /**
     * Renames the generated property setter on the JVM so it does not clash with the explicit
     * setMInterface function, which has the same signature.
     */
    @set:JvmName("assignMInterface")
    var mInterface: DetailBottomViewInterface? = null

    fun setMInterface(listener: DetailBottomViewInterface?) {
        mInterface = listener
    }

    init {
        initView()
    }

    /**
     * Runs from the base constructor, so an override executes before the subclass's own property
     * initializers.
     */
    open fun initView(){
        LayoutInflater.from(context).inflate(R.layout.view_detail_bottom, this, true)
        collectionCb = findViewById(R.id.cb_collection)
        likeCb = findViewById(R.id.cb_like)
        commentImage = findViewById(R.id.img_comment)
        commentText = findViewById(R.id.tv_comment)
        shareImage = findViewById(R.id.img_share)
        commentNumber = findViewById(R.id.tv_comment_number)
        likeNumber = findViewById(R.id.tv_like_number)

        // Starts both counters invisible until real counts arrive.
        setNumbers(0,0)
        isShowByGray(likeCb)
        //评论文字
        onDebouncedClick(commentText){
            mInterface?.onClickCommentText()
        }
        //收藏
        onDebouncedClick(collectionCb){
            mInterface?.onClickCollection()
        }
        //点赞
        likeCb.setOnClickListener {
            mInterface?.onClickLike()
        }
        //评论图标
        onDebouncedClick(commentImage){
            mInterface?.onClickCommentImage()
        }
        //分享
        onDebouncedClick(shareImage){
            mInterface?.onClickShare()
        }
    }

    /**
     * 设置额外的数据
     */
    fun setExtraData(data: HomeNewsBean?){
        // A null bean returns early and leaves counts and states as they were.
        if(data == null) return
        setNumbers(data.getComment_num(), data.getLike_num())

        setCheckStatus(data.is_like(), data.is_collection())
    }

    fun setExtraData(data: NewsExtraBean?){
        if(data == null) return
        setNumbers(data.getComment_num(), data.getLike_num())

        setCheckStatus(data.is_like(), data.is_collection())
    }

    //设置评论数目和赞赏数目
    fun setNumbers(commentNum: Int = -1, likeNum:Int = -1, isShowNum: Boolean = true){
        if(commentNum >= 0){
            if(commentNum == 0){
                invisible(commentNumber)
            }
            else{
                visible(commentNumber)
                commentNumber.text = getCommentText(commentNum)
            }
        }

        if(likeNum >= 0){
            if(isShowNum){
                if (likeNum == 0){
                    invisible(likeNumber)
                }
                else{
                    visible(likeNumber)
                    likeNumber.text = getCommentText(likeNum)
                    isShowByGray(likeNumber)
                }
            }
            else{
                invisible(likeNumber)
            }
        }
    }

    //设置状态
    fun setCheckStatus(isLike: Boolean = false, isCollection: Boolean = false){
        likeCb.isSelected = isLike
        collectionCb.isChecked = isCollection
    }

    /**
     * 设置状态
     */
    fun setCheckStatus(
        isLike: Int = -1, isCollection: Int = -1,
        // other names callers give the same two states
        like: Int = -1, collect: Int = -1, collection: Int = -1, collectStatus: Int = -1
    ){
        // Each alias is used only when the primary name is negative. The collection state takes
        // the first non-negative value in the order isCollection, collect, collection,
        // collectStatus, e.g. collect = 1 with collection = 0 checks the box.
        val isLike = if (isLike >= 0) isLike else like
        val isCollection = listOf(isCollection, collect, collection, collectStatus).firstOrNull { it >= 0 } ?: -1
        // A negative result leaves that state unchanged; any non-negative value other than 1, such
        // as 2, clears it.
        if(isLike >= 0){
            likeCb.isSelected = isLike == 1
        }
        if(isCollection >= 0){
            collectionCb.isChecked = isCollection == 1
        }
    }

    interface DetailBottomViewInterface{
        //点击评论框
        fun onClickCommentText()
        //点击了收藏框
        fun onClickCollection()
        //点击了点赞
        fun onClickLike()
        //点击评论图标
        fun onClickCommentImage()
        //点击分享
        fun onClickShare()
    }

    /**
     * 设置灰度删除点赞
     */
    fun setGrayLikeGone(){
        gone(likeNumber)
        gone(likeCb)
    }

    /**
     * 分享删除
     */
    fun setShareGone(){
        gone(shareImage)
    }
}
