/*
 * Keeps direct references to a picked-image cell's views and holds the isMove flag that
 * ImageTouchCallback checks before allowing a drag.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    var isMove = false
        /**
         * The setter is renamed for the JVM because a plain setter would also be setMove(Boolean),
         * which would clash with the explicit method below.
         */
        @JvmName("assignMove") set

    /** The same as assigning isMove (the adapter calls it in this form). */
    fun setMove(move: Boolean) {
        isMove = move
    }
    var mImg: ImageView = view.findViewById(R.id.img)
    var mVideoImg: ImageView = view.findViewById(R.id.ic_video)
    var mDelImg: ImageView = view.findViewById(R.id.btn_delete)
    var mSelectImg: ImageView = view.findViewById(R.id.btn_select)
    var imgText: TextView = view.findViewById(R.id.imgText)
}
