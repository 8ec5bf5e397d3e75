/*
 * Shows a swipeable page of image editors, one per path passed in, and returns the edited images
 * to the caller. doCreateView builds one IMGEditFramentMine per path, each with its own target
 * file in filesDir. It then hands the list to VpAdapter and hides the previous/next buttons at the
 * ends. On confirm, saveAllBitmap asks every fragment to finish its edit. It then refills
 * listPaths with each result path and fills the width, height and size lists in the same order,
 * and these four lists go back as the activity result.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityVpImgeditBinding
import com.ralnenor.module_main.fragment.IMGEditFramentMine
import java.io.File
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

class ImagesEditViewPageActivity : AppActivity<EmptyViewModel, ActivityVpImgeditBinding>() {

    companion object {
        /**
         * @param  fileStrs 要编辑的图片绝对路径
         * */
        fun startIMGEditActivity(context: Activity, fileStrs: ArrayList<String>) {
            val intent = Intent(context, ImagesEditViewPageActivity::class.java)
            intent.putStringArrayListExtra("extra_result_selection_path", fileStrs)
            context.startActivityForResult(intent, 16)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.Matisse_Dracula)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int = R.layout.activity_vp_imgedit

    val fragments = mutableListOf<IMGEditFramentMine>()
    /**
     * Holds the input paths at first, then is cleared and refilled with the output paths by
     * saveAllBitmap.
     */
    var listPaths = arrayListOf<String>()
    /**
     * The width, height and size lists are only appended to in saveAllBitmap, so entry i lines up
     * with fragment i and with listPaths[i].
     */
    var listPathsW = arrayListOf<Int>()
    var listPathsH = arrayListOf<Int>()
    var listPathsS = arrayListOf<Int>()


    override fun doCreateView(savedInstanceState: Bundle?) {
        setTitle("", true, R.drawable.ic_baseline_close_24)
        listPaths =
            intent.getStringArrayListExtra("extra_result_selection_path") ?: arrayListOf()

        // With no paths there would be no page to show, so the screen closes at once.
        if (listPaths.isEmpty()) {
            "传参异常".toast()
            finish()
            return
        }

        for (path in listPaths) {
            // 存储路径
            val savePath =
                filesDir.toString() + "/" + AppUtils.getCurrentTimeMill() + "_edit${listPaths.indexOf(
                    path
                )}.jpg"
            // 图片 URI
            val fromFile = Uri.fromFile(File(path))

            // After recreation the pager reuses the fragment restored under its own tag, so that
            // instance is the one kept in the list.
            val restored = supportFragmentManager.findFragmentByTag(
                "android:switcher:${binding.viewpager.id}:${fragments.size}"
            ) as? IMGEditFramentMine
            // The fragment list index always equals the path index, which is also the pager
            // position used in the tag lookup.
            fragments.add(
                restored ?: IMGEditFramentMine.newInstance(
                    fromFile,
                    path,
                    savePath
                )
            )
        }
        // Keeping every page alive, not just the neighbours, means no fragment is destroyed before
        // saveAllBitmap reads its edit state.
        binding.viewpager.offscreenPageLimit = listPaths.size



        // 监听viewpager 滑动事件
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                positionId: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(positionId: Int) {
                onPostionSelected(positionId)
            }
        })

        binding.viewpager.adapter = VpAdapter(supportFragmentManager, fragments)
        // The page listener does not fire for the initial page, so the buttons are set for
        // position 0 by hand.
        onPostionSelected(0)

        /**
         * 点击了上一张
         * */
        binding.btnLast.setOnClickListener {
            val currentItem = binding.viewpager.currentItem
            // The button is hidden on the first page, and ViewPager clamps out-of-range items
            // anyway.
            binding.viewpager.currentItem = currentItem - 1
        }

        /**
         * 点击了下一张查看Item
         * */
        binding.btnNext.setOnClickListener {
            val currentItem = binding.viewpager.currentItem
            binding.viewpager.currentItem = currentItem + 1
        }

        /**
         * 点击了完成编辑
         * */
        binding.btnSure.onDebouncedClick {
            showLoading()
            // Runs synchronously on the click, so the result lists are complete before they are
            // put in the intent.
            saveAllBitmap()
            L.e("编辑后本地图片路径${listPaths}")
            val intent = Intent();
            intent.putStringArrayListExtra("edit_imgs", listPaths)
            intent.putIntegerArrayListExtra("edit_imgs_w", listPathsW)
            intent.putIntegerArrayListExtra("edit_imgs_h", listPathsH)
            intent.putIntegerArrayListExtra("edit_imgs_s", listPathsS)
            setResult(RESULT_OK, intent);
            finish()
        }
    }

    private fun onPostionSelected(positionId: Int) {
        binding.btnLast.visibility = if (positionId == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // With a single page, position 0 is also the last, so both buttons are hidden.
        binding.btnNext.visibility = if (positionId == fragments.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun saveAllBitmap() {
        listPaths.clear()
        for (f in fragments) {
            //获取fragment编辑后的图片路径
            f.onDoneClick()
            // An unedited image returns its original path instead of the save path, which was
            // never written.
            if (f.isEditImage) {
                listPaths.add(f.savePath)

            } else {
                listPaths.add(f.preImagePath)
            }
            listPathsW.add(f.width)
            listPathsH.add(f.height)
            listPathsS.add(f.size)
        }
    }


    /**
     * getItem returns the prebuilt fragments instead of creating new ones, so the pager uses the
     * same instances that saveAllBitmap iterates.
     */
    private class VpAdapter(fm: FragmentManager, private val data: List<Fragment>) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int = data.size

        override fun getItem(position: Int): Fragment = data[position]
    }


}
