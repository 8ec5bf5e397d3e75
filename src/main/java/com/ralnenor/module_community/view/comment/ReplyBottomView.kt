/*
 * Bottom bar for a reply screen that inflates its own layout, shows a like icon with a count, and
 * forwards taps to the listener set through setMInterface. Screens either call setNumbers and
 * setCheckStatus or assign the numbers and checkStatus properties, whose setters call those same
 * methods.
 */
package com.ralnenor.module_community.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.onDebouncedClick

class ReplyBottomView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Null until setMInterface is called; both click handlers use safe calls, so taps do nothing
     * until then.
     */
    private var mInterface: DetailBottomViewInterface? = null
    lateinit var likeCb: ImageView
    lateinit var likeNumber: TextView
    lateinit var commentText: TextView
    init {
        initView()
    }

    fun initView(){
        // With attachToRoot true the layout's views become children of this view, so the
        // findViewById calls below can find them; the lateinit fields must be set before anything
        // else touches them.
        LayoutInflater.from(context).inflate(R.layout.view_reply_detail_bottom,this,true)
        likeCb = findViewById(R.id.cb_like)
        likeNumber = findViewById(R.id.tv_like_number)
        commentText = findViewById(R.id.tv_comment)

        likeCb.setOnClickListener {
            mInterface?.onClickLike()
        }

        // Only the comment-text tap is debounced; every tap on the like icon is forwarded.
        commentText.onDebouncedClick {
            mInterface?.onClickCommentText()
        }

        // Starts with the count hidden.
        setNumbers(0)
    }

    /**
     * Negative values, including the default -1, leave the count as it is; 0 hides it but keeps
     * its space; 5 shows whatever getCommentText returns for 5.
     */
    fun setNumbers(likeNum:Int = -1){
        if(likeNum>=0){
            if(likeNum == 0){
                likeNumber.invisible()
            }else{
                likeNumber.visible()
                likeNumber.text = likeNum.getCommentText()
            }
        }

    }

    fun setCheckStatus(isLike:Int = -1){
        // Any value of 0 or above selects the icon; only negative values clear it.
        if(isLike>=0){
            likeCb.isSelected = true
        }else{
            likeCb.isSelected = false
        }
    }

    /** The like count shown, as the screens assign it (same rules as setNumbers). */
    var numbers: Int = -1
        /**
         * JvmName is required because the default setter name would clash with setNumbers(Int) on
         * the JVM.
         */
        @JvmName("assignNumbers") set(value) {
            field = value
            setNumbers(value)
        }

    /** The like state shown, as the screens assign it (same rules as setCheckStatus). */
    var checkStatus: Int = -1
        @JvmName("assignCheckStatus") set(value) {
            field = value
            setCheckStatus(value)
        }

    interface DetailBottomViewInterface{
        fun onClickLike()
        fun onClickCommentText()
    }

    fun getMInterface(): DetailBottomViewInterface? =mInterface
    fun setMInterface(mInterface: DetailBottomViewInterface?) {this.mInterface = mInterface
    }
}
