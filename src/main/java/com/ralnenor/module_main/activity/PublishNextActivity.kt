/*
 * Drives the second step of publishing an article: picking a category, the original flag and 0, 1
 * or 3 cover images, then saving or publishing through ArtDetailViewModel. The ArticleBean comes
 * from saved state or the intent, and setEditConfig derives coverList and coverNum from it. The
 * chip row and ArticleCoverAdapter then edit coverList in place. A slot tap records selectCoverPos
 * and opens the picker, and onActivityResult uploads the cropped file into that slot. Top-level
 * helpers show a scheduled-time picker and check a time string against a 2-hour to 7-day window.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArticleCoverAdapter
import com.ralnenor.module_main.databinding.ActivityPublishArticleBinding
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.ArtDetailViewModel
import com.ralnenor.module_main.widget.DividerItem
import com.google.android.material.chip.Chip
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import java.util.Calendar
import java.util.Date
import me.drarebex.utils.ktx.isEmpty
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

class PublishNextActivity : AppActivity<ArtDetailViewModel, ActivityPublishArticleBinding>() {

    /**
     * Set in doCreateView from saved state, otherwise in setEditConfig from the intent; click
     * handlers read it, so it must be assigned before any of them can fire.
     */
    lateinit var articleBean: ArticleBean

    companion object{
        /**
         * A null artBean makes setEditConfig fall back to a new ArticleBean, which is the
         * fresh-article path.
         */
        fun goPublishNext(ctx: Context, artBean: ArticleBean? = null){
            ctx.startActivity(Intent(ctx,PublishNextActivity::class.java)
                .apply {
                    putExtra("artBean",artBean)
                })
        }
    }



    /**
     * Null until loadCategory succeeds; then holds the fetched categories minus those with id
     * "-3".
     */
    private var categoryList: List<CategoryModel>? = null

    /**
     * Restoring first matters: articleBean is then initialized so the intent is ignored, and
     * coverNum is no longer -1 so the draft's covers don't override the restored count.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        if (savedInstanceState!=null){
            articleBean = savedInstanceState.getSerializable("articleBean") as ArticleBean
            coverNum = savedInstanceState.getInt("coverNum")
            selectCoverPos = savedInstanceState.getInt("selectCoverPos")
        }
        setTitle("", true)
        setEditConfig()
        init3View()

        val coverTypeNames = arrayListOf("无图", "单图", "三图")
        for (i in coverTypeNames){
            // Chips are added in the order of coverTypeNames, so child index 0, 1, 2 stands for 0,
            // 1 and 3 covers; the check at the end of this method relies on that order.
            val btnCoverType = LayoutInflater.from(this).inflate(R.layout.item_article_cover_type, binding.groupCoverNum, false) as Chip
            btnCoverType.text = i
            btnCoverType.setOnClickListener {
                // 0无图 1单图 3三图
                val timeOut = when (i) {
                    "无图" -> 0
                    "单图" -> 1
                    "三图" -> 3
                    else -> coverNum
                }

                if (timeOut != coverNum) {//如果与当前数量不同，且数量减少，就清除多出的封面
                    if (timeOut < coverNum) {
                        // Example: going from 3 to 1 clears indices 2 and 1, keeping only the
                        // first cover; the indices check guards against a coverList shorter than
                        // coverNum.
                        for (j in (coverNum-1) downTo timeOut) {
                            if (j in coverList.indices)
                            coverList[j] = ""
                        }
                    }
                    coverNum = timeOut
                    adapter.coverNum = coverNum
                    adapter.notifyDataSetChanged()
                } else {//如果点击的是当前类型，保持选中
                    // Re-checks the chip so tapping the active type doesn't leave the group with
                    // nothing selected.
                    btnCoverType.isChecked = true
                }
            }
            binding.groupCoverNum.addView(btnCoverType)
        }

        // Maps coverNum to chip index, e.g. 3 -> 2; any other value falls back to the no-image
        // chip.
        val childAt = binding.groupCoverNum.getChildAt(
            when (coverNum) {
                0 -> 0
                1 -> 1
                3 -> 2
                else -> 0
            }
        )
        binding.groupCoverNum.check(childAt.id)
    }

    private fun init3View() = with(binding){
        // Categories are fetched on first tap and reused afterwards; a failed fetch leaves
        // categoryList null, so the next tap retries.
        llType.onDebouncedClick {
            if (categoryList==null){
                loadCategory({ showCategoryDialog() }) { toast("获取分类失败") }
            }else{
                showCategoryDialog()
            }
        }

        // 1 saves, 2 publishes; submit turns the 2 into publishArticle's boolean.
        btnSave.onDebouncedClick {
            submit(1)
        }


        btnPublish.onDebouncedClick {
            submit(2)
        }
    }


    override fun initData() {
        super.initData()
    }

    /**
     * Slot awaiting an upload; it is saved across recreation because the picker result can arrive
     * after the activity is rebuilt.
     */
    private var selectCoverPos =0
    /**
     * -1 means unset until setEditConfig resolves it from the draft's covers or defaults it to 0.
     */
    private var coverNum = -1 //0 无图 1 显示一张 3 显示三张
    /**
     * Three slots; an empty string marks a slot without a cover, and the adapter shows only the
     * first coverNum of them.
     */
    private val coverList = arrayListOf("","","")
    /**
     * Slot click: remember the position, then once permissions pass open the picker for a single
     * image with the crop arguments given to goSelectPics.
     */
    private val adapter: ArticleCoverAdapter = ArticleCoverAdapter(coverList) { pos ->
        selectCoverPos = pos
        checkPermissionsWithDenied(
            this,
            {
                // REQUESTCODE_COVER must match the branch in onActivityResult.
                goSelectPics(REQUESTCODE_COVER,
                    PictureMimeType.ofImage(),1,true,4,3
                )
            },
            65288, 65281
        )
    }

    fun showCategoryDialog(): Unit = with(binding){
        // Also catches a non-null but empty list, e.g. when every fetched category had id "-3".
        if (categoryList.isNullOrEmpty()){
            toast("获取分类失败")
            return
        }
        val list = categoryList!!
        // The callback index points into list, the same list the dialog shows, and updates the
        // label plus both category fields of the bean.
        WriteCategoryDialog(this@PublishNextActivity,categoryList!!, typeName.text.toString()) { idx ->
            val str = list[idx]
            setCategoryValue(str.name)
            articleBean.categaryContent = str.name
            articleBean.categaryValue = str.id
        }.show()

    }
    /**获取分类*/
    private fun loadCategory (onSuccess:(()->Unit)? = null,fail:(()->Unit)? = null){
        vm.getCategory({
            val list = it.toMutableList()
            //删除不需要展示的
            for (i in list.size - 1 downTo 0) {
                if (list[i].id == "-3") list.removeAt(i)
            }
            categoryList = list
            onSuccess?.invoke()
        }) {
            fail?.invoke()
        }
    }



    private fun submit(savePublishPreview:Int  /* 1保存  2立即发布 */ ) {//上传的图片处理
        val nmCoverUrls = ArrayList<String>()
        // Only the first coverNum slots are required; an empty one aborts with a toast before the
        // bean changes. With coverNum 0 the list stays empty.
        for (i in 0 until  coverNum){
            if (coverList[i].isEmpty()) { toast("请设置封面"); return}
            nmCoverUrls.add(coverList[i])
        }

        //设置属性
        articleBean.apply {
            isOriginal = mBinding.viewOriginal.isSwitchOn
            this.nmCoverUrls = nmCoverUrls
            // Maps cover count to show type: 3 -> 4, 1 -> 1, 0 -> 3.
            nCoverShowType = if (coverNum == 3) 4 else if (coverNum == 1) 1 else 3
        }
        //开始提交
        vm.publishArticle(articleBean,savePublishPreview==2, onSuccess = {
            toast("操作成功")
            EventBus.getDefault().post(PublishSuccessEvent())
            startMain()
            finish()
        }, onFail = {
            it?.let { toast(it.errorMsg) }
        })
    }


    fun setCategoryValue(value: String) = with(binding){
        typeName.text = value
    }


    private fun setEditConfig() = with(binding) {
        //如果有草稿编辑，这里拿到ArticleBean
        if (!this@PublishNextActivity::articleBean.isInitialized) {
            // A missing or null extra gives a new ArticleBean.
            articleBean = (intent.getSerializableExtra("artBean") ?: ArticleBean()) as ArticleBean
        }

        //设置分类
        articleBean.categaryContent?.let {
            if (it.isNotEmpty()) {
                setCategoryValue(it)
            }
        }
        //编辑稿件时隐藏保存按钮
        if (articleBean.isEditGaojian) {
            btnSave.visibility = View.GONE
        }
        // isOriginal may be null; only true turns the switch on.
        mBinding.viewOriginal.isSwitchOn = articleBean.isOriginal == true

        //设置封面布局
        val notEmptyUrl    = articleBean.nmCoverUrls.let { !it.isNullOrEmpty() }
        val covers:ArrayList<String>? = if (notEmptyUrl) articleBean.nmCoverUrls else null

        //设置封面
        //如果有封面就直接恢复
        if (!covers.isNullOrEmpty()) {
            when (covers.size) {
                // Example: a draft with 2 urls puts only the first into slot 0 and shows one
                // cover; the second url is not kept in coverList.
                1, 2 -> {
                    coverList[0] = covers[0]
                    // Only sets the count when none was restored from saved state.
                    if (coverNum == -1) { this@PublishNextActivity.coverNum = 1 }
                }//1与2都 当做1图
                else -> {
                    // With 3 or more urls the slots are replaced by the first three, so coverList
                    // keeps size 3.
                    coverList.clear()
                    coverList.addAll(covers.take(3))
                    if (coverNum == -1) { this@PublishNextActivity.coverNum = 3 }
                }//如果是3 或者3张以上，直接取前3
            }
        }
        //结尾，如果还是-1就设为无图
        if (coverNum == -1) { coverNum = 0 }
        adapter.coverNum = coverNum

        // Three columns, so the three slots share one row.
        rcv.layoutManager = GridLayoutManager(this@PublishNextActivity, 3)
        rcv.addItemDecoration(
            DividerItem(
                this@PublishNextActivity,
                0,
                R.drawable.divider_trans_wh10
            )
        )
        rcv.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored and the target slot keeps its value.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUESTCODE_COVER -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    uploadFile(selectList.getCutPaths())
                }


            }
        }

    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match the reads in doCreateView.
        outState.putSerializable("articleBean",articleBean)
        outState.putInt("coverNum",coverNum)
        outState.putInt("selectCoverPos",selectCoverPos)
    }


    private fun uploadFile(paths: ArrayList<String>) {
        // The loading view stays until onFail or a completed onNext hides it.
        showLoading()
        uploadFileListSync(
            this,paths,object : IUploadCallBack {
                override fun onFail(msg: String) {
                    // Each callback goes through runOnUiThread so views and coverList are only
                    // touched on the main thread.
                    runOnUiThread {
                        hideLoading()
                        toast("上传失败," + msg)
                    }
                }

                override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                    // Only the completing call stores the url, in the slot chosen before the
                    // picker opened, and points the bean's cover list at coverList.
                    if (complete) {
                        runOnUiThread {
                            hideLoading()
                            coverList[selectCoverPos] = url
                            adapter.notifyItemChanged(selectCoverPos)
                            articleBean.nmCoverUrls = coverList
                        }
                    }
                }

                override fun onProgress(index: Int, percentCurrent: Long) {
                    runOnUiThread{
                        loadingTxt("上传中  $percentCurrent%")
                    }
                }
            }
        )
    }
    override fun getLayoutResId(): Int = R.layout.activity_publish_article
}

fun Context.onPublishSelectTime(onSelect: (Date) -> Unit,onCancel: () -> Unit) {
    // Earliest moment is now plus 2 hours and 1 minute, also used as the default selection; latest
    // is now plus 7 days (604,800,000 ms).
    val selectedDate = Calendar.getInstance()
    selectedDate.time = Date(System.currentTimeMillis()+ 1000*60*60*2 + 60 * 1000)
    val startDate = Calendar.getInstance()
    startDate.time = Date(System.currentTimeMillis() + 1000*60*60*24*7)
    val endDate = Calendar.getInstance()
    endDate.time = selectedDate.time
    TimePickerBuilder(this) { date, _ ->
        if (date != null) {
            // Re-checked against the clock at confirm time: 7,200,000 to 604,800,000 ms ahead;
            // outside that only a toast appears and onSelect is not called.
            if (date.time - System.currentTimeMillis() >= 1000*60*60*2 && date.time - System.currentTimeMillis() <= 1000*60*60*24*7){
                onSelect(date)
            }else{
                toastShort("请选择2小时～7天内的时间发布")
            }
        }
    }
        .setRangDate(selectedDate, startDate)
        .setTitleText("发布时间")
        .setCancelText("取消定时")
        .addOnCancelClickListener {
            // The cancel button is labelled to cancel scheduling and reports it through onCancel.
            onCancel()
        }
        .setDate(endDate)//默认选中
        .setType(booleanArrayOf(true, true, true, true, true, false))
        .setCancelColor(this.getResources().getColor(R.color.text_666))
        .setSubmitColor(this.getResources().getColor(R.color.color_primary))
        .build().show()
}

fun checkScheduleTimeAvailable(timeStr:String) : Boolean{
    // Parsed with minute precision from "yyyy-MM-dd HH:mm".
    val timeStamp = getTimeStamp(timeStr, "yyyy-MM-dd HH:mm")
    // The lower bound has 5 minutes of slack: 7,200,000 - 300,000 = 6,900,000 ms, i.e. 1 h 55 min
    // ahead, so a time picked just over 2 hours out still passes a few minutes later. The upper
    // bound is 7 days.
    if (timeStamp - System.currentTimeMillis() >= 1000*60*60*2 - 300*1000 && timeStamp - System.currentTimeMillis() <= 1000*60*60*24*7){
        return true
    }
    toastShort("请选择2小时～7天内的时间发布")
    return false
}

/**
 * Shared by the goSelectPics call in the adapter callback and by onActivityResult.
 */
private const val REQUESTCODE_COVER = 5
