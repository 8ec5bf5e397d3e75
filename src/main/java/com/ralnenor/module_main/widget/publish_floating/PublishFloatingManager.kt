/*
 * Keeps one floating publish-progress view for the app and drives an article's uploads through it.
 * The view is built lazily from the application context and added to whatever FrameLayout was last
 * recorded through attach, held only weakly. publishContent uploads local cover files, then local
 * resource files, then submits the article with upload, mapping each stage's progress and outcome
 * to status codes on the view. A failed publish is resubmitted as a draft after a delay. Callers
 * are expected to attach a container per activity and detach it when leaving.
 */
package com.ralnenor.module_main.widget.publish_floating

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.runOnUiThread
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.MediaType
import java.lang.ref.WeakReference
import kotlin.math.max

object PublishFloatingManager : IFloatingView {

    /**
     * Weak so a recorded activity content view can be collected; getContainer returns null once it
     * is gone.
     */
    private var mContainer: WeakReference<FrameLayout?>? = null

    /**
     * Applied to every view built later and, through layoutParams, to the current one.
     */
    private var mLayoutParams: ViewGroup.LayoutParams = getParams()

    private fun getParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            // Top-end placement: 155dp from the top and 16dp from the right, while left and bottom
            // keep their current values.
            setMargins(leftMargin, 155.dp, 16.dp, bottomMargin)
        }
    }

    private var publishFloatingView: PublishFloatingView? = null

    var isPublishing: Boolean = false
    /**
     * Renamed for the JVM as isPublishingNow so it does not clash with the property's generated
     * getter isPublishing.
     */
    @JvmName("isPublishingNow") fun isPublishing(): Boolean = isPublishing

    override fun add(): PublishFloatingManager {
        ensureFloatingView()
        return this
    }

    override fun remove(): PublishFloatingManager {
        // Cleared at once, while the view removal and the nulling run inside runOnUiThread.
        isPublishing = false
        runOnUiThread {
            publishFloatingView?.let {
                if (ViewCompat.isAttachedToWindow(it)) {
                    getContainer()?.removeView(it)
                }
            }
            publishFloatingView = null
        }
        return this
    }

    /**
     * Synchronized so two concurrent callers cannot each build a view. If no container is recorded
     * yet, the view exists unattached until attach places it.
     */
    private fun ensureFloatingView() {
        synchronized(this) {
            if (publishFloatingView == null) {
                PublishFloatingView(BaseApplication.mAppContext).apply {
                    layoutParams = mLayoutParams
                    addViewToWindow(this)
                }.also {
                    publishFloatingView = it
                }
            }
        }
    }

    private fun addViewToWindow(view: View) {
        getContainer()?.addView(view)
    }

    override fun attach(activity: Activity): PublishFloatingManager {
        attach(getActivityRoot(activity))
        return this
    }

    private fun getActivityRoot(activity: Activity?): FrameLayout? {
        if (activity == null) {
            return null
        }
        try {
            // Returns null when the content view is not a FrameLayout, because the cast exception
            // is caught.
            return activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun attach(container: FrameLayout?): PublishFloatingManager {
        // With no view yet, only the container is recorded (a null one gives a reference to null).
        // ensureFloatingView later adds the view to it.
        if (container == null || publishFloatingView == null) {
            mContainer = WeakReference(container)
            return this
        }

        publishFloatingView?.let {
            // Already in this container: nothing to move.
            if (it.parent === container) {
                return this
            }
            // Taken out of its old parent first, as a view with a parent cannot be added to
            // another.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            mContainer = WeakReference(container)
            container.addView(it)
        }
        return this
    }

    override fun detach(activity: Activity): PublishFloatingManager {
        detach(getActivityRoot(activity))
        return this
    }

    override fun detach(container: FrameLayout?): PublishFloatingManager {
        if (container == null) {
            return this
        }
        publishFloatingView?.let {
            // The view is removed only while attached to a window.
            if (ViewCompat.isAttachedToWindow(it)) {
                container.removeView(it)
            }
        }
        // The recorded container is cleared only when it is the one being detached, so detaching
        // an older activity leaves a newer one's record intact.
        if (getContainer() == container) {
            mContainer = null
        }
        return this
    }

    override fun layoutParams(params: ViewGroup.LayoutParams): PublishFloatingManager {
        mLayoutParams = params
        if (publishFloatingView != null) {
            publishFloatingView?.layoutParams = params
        }
        return this
    }

    private fun getContainer(): FrameLayout? {
        return mContainer?.get()
    }

    /**
     * 发布动态
     * @param articleBean 动态文章对象
     * @param type 动态媒体类型
     * @param saveType 发布类型
     */
    fun publishContent(articleBean: ArticleBean, type: MediaType, saveType: Int): PublishFloatingManager {
        isPublishing = true
        add()
        if (!articleBean.nmCoverUrls.isNullOrEmpty()) {
            publishFloatingView?.setCover(articleBean.nmCoverUrls?.get(0))
        }
        // The status code is chosen by this flag throughout, and upload derives the same flag
        // again.
        val isPublish: Boolean = saveType == 2
        // saveType 2 is a publish (nmReleaseStatus 3): it uses the status codes 1 to 4 and 10 to
        // 12. A draft save uses 6 to 9.
        publishFloatingView?.updateStatus(if (isPublish) STATUS_PUBLISH_START else STATUS_DRAFT_START)
        // Only paths not starting with "http" are uploaded. The map keys each article index to its
        // position in the upload list. For example, covers [remote, b, c] give the list [b, c] and
        // the map {1→0, 2→1}.
        val coverNeedUploadPathList = ArrayList<String>()
        val coverUploadNewIndexMap = HashMap<Int, Int>()
        articleBean.nmCoverUrls?.forEachIndexed { index, s ->
            if (!s.startsWith("http")) {
                coverUploadNewIndexMap[index] = coverNeedUploadPathList.size
                coverNeedUploadPathList.add(s)
            }
        }
        val coverTotal = coverNeedUploadPathList.size
        val resourceNeedUploadPathList = ArrayList<String>()
        val resourceUploadNewIndexMap = HashMap<Int, Int>()
        articleBean.nmResourceUrls?.forEachIndexed { index, s ->
            if (!s.startsWith("http")) {
                resourceUploadNewIndexMap[index] = resourceNeedUploadPathList.size
                resourceNeedUploadPathList.add(s)
            }
        }
        val resourceTotal = resourceNeedUploadPathList.size
        // Each file gets an equal share of 100. With 2 covers and 3 resources, per is 20. With no
        // files, per is 100. With 3 files, per is 33, so finishing reaches at most 99.
        val per = 100 / max(coverTotal + resourceTotal, 1)
        // Covers go first and resources start only in the cover success callback. The article is
        // submitted only after both succeed, and either failure stops the chain.
        PublishRequest.uploadFileList(coverNeedUploadPathList, { coverUrlList ->
            coverUploadNewIndexMap.forEach {
                // Each uploaded cover's returned first value is written back at its original
                // index, replacing the local path.
                articleBean.nmCoverUrls?.set(it.key, coverUrlList[it.value].first)
            }
            PublishRequest.uploadFileList(resourceNeedUploadPathList, {
                resourceUrlList ->
                resourceUploadNewIndexMap.forEach {
                    articleBean.nmResourceUrls?.set(it.key, resourceUrlList[it.value].first)
                    if (type == MediaType.ONLY_VIDEO) {
                        // When several local resources exist, each iteration overwrites videoId,
                        // so the last one handled wins.
                        articleBean.videoId = resourceUrlList[it.value].second
                    }
                }
                upload(articleBean, saveType)
            }, {
                logError("upload resource fail: $it")
                publishFloatingView?.updateStatus(if (isPublish) STATUS_PUBLISH_RESOURCE_FAIL else STATUS_DRAFT_RESOURCE_FAIL)
            }, { index, progress ->
                val p = per * (coverTotal + index) + (per * progress / 100.0).toInt()
                logError("upload resource onProgress 第${index}个，共${resourceTotal}个，进度：$p thread: ${Thread.currentThread()}")
                publishFloatingView?.updateStatus(if (isPublish) STATUS_PUBLISH_START else STATUS_DRAFT_START, p)
            })
        }, {
            logError("upload cover fail: $it")
            publishFloatingView?.updateStatus(if (isPublish) STATUS_PUBLISH_RESOURCE_FAIL else STATUS_DRAFT_RESOURCE_FAIL)
        }, { index, progress ->
            val p = per * index + (per * progress / 100.0).toInt()
            logError("upload cover onProgress 第${index}个，共${coverTotal}个, 进度：$p, thread: ${Thread.currentThread()}")
            publishFloatingView?.updateStatus(if (isPublish) STATUS_PUBLISH_START else STATUS_DRAFT_START, p)
        })
        return this
    }

    fun upload(articleBean: ArticleBean, saveType: Int) {
        val isPublish: Boolean = saveType == 2
        // nmReleaseStatus 3 is sent for a publish and 0 for a draft.
        articleBean.nmReleaseStatus = if (saveType == 2) 3 else 0
        PublishRequest.publishArticle(articleBean, {
            publishFloatingView?.updateStatus(if (isPublish) STATUS_PUBLISH_SUCCESS else STATUS_DRAFT_SUCCESS)
        }, {
            // A publish that fails shows status 4. After one second it resubmits the same article
            // as a draft (nmReleaseStatus 0), reporting 10, then 11 on success or 12 on failure.
            if (isPublish) {
                publishFloatingView?.updateStatus(STATUS_PUBLISH_FAIL_TO_DRAFT)
                // The delay is posted on the view, so if no view exists when the failure arrives,
                // no draft retry is scheduled.
                publishFloatingView?.postDelayed({
                    // 延时后以发布状态 0 再次提交
                    publishFloatingView?.updateStatus(STATUS_PUBLISH_FAIL_DRAFTING)
                    // The same bean is reused, keeping the URLs already replaced by the uploads.
                    articleBean.nmReleaseStatus = 0
                    PublishRequest.publishArticle(articleBean, {
                        publishFloatingView?.updateStatus(STATUS_PUBLISH_FAIL_DRAFT_SUCCESS)
                    }, {
                        publishFloatingView?.updateStatus(STATUS_PUBLISH_FAIL_DRAFT_FAIL)
                    })
                }, 1000)
            } else {
                publishFloatingView?.updateStatus(STATUS_DRAFT_FAILED)
            }
        })
    }

    /**
     * Null before add or after remove completes.
     */
    override fun getFloatView(): View? {
        return publishFloatingView
    }
}
