/*
 * Each picture gets one full-screen ImageView in a ViewPager2, built by an inline adapter over the
 * intent's list. A page callback keeps the index label in the form current/total. Tapping a
 * picture or the close button finishes the page.
 */
package com.ralnenor.module_main.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.entity.LocalMedia
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R

/** Swipe through pictures full screen: extras "previewSelectList" (the pictures) and "position" (the first shown). */
class PicPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_preview)
        // A missing list gives an empty pager.
        val list: List<LocalMedia> = intent.getParcelableArrayListExtra<LocalMedia>("previewSelectList") ?: emptyList()
        val pager = findViewById<ViewPager2>(R.id.vpPreview)
        val index = findViewById<TextView>(R.id.tvIndex)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    // Any tap on a picture closes the preview.
                    setOnClickListener { finish() }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // realPath is preferred, with path used when it is null, and the image is loaded
                // without center crop so the whole picture fits.
                val media = list[position]
                (holder.itemView as ImageView).load(media.realPath ?: media.path, isCenterCrop = false)
            }

            override fun getItemCount() = list.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0, so the third picture of 5 reads "3/5".
                index.text = "${position + 1}/${list.size}"
            }
        })
        // The start position is clamped to the list: 7 with 5 pictures opens the last one, and an
        // empty list gives 0. The false turns off the scroll animation.
        pager.setCurrentItem(intent.getIntExtra("position", 0).coerceIn(0, (list.size - 1).coerceAtLeast(0)), false)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
    }
}
