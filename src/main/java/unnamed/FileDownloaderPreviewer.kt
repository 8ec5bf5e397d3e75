/*
 * Downloads a file from a URL into a subfolder of the app's external downloads directory, then
 * asks the system to open it with a matching app. downloadAndPreviewFile shows the loading popup
 * and starts DownloadFileTask. The task's background step reuses a same-named file or streams the
 * HTTP response to disk. Its result step hides the popup and previews any returned file. The
 * lazily built popup is shared by showLoading and hideLoading, which return early when its state
 * already matches.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.ralnenor.lib_base.utils.toastShortCenter
import com.lxj.xpopup.XPopup

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class FileDownloaderPreviewer(private val activity:Activity){

    private val loadingPopupView by lazy {
            XPopup.Builder(activity).dismissOnBackPressed(false)
                .asLoading("正在加载中")
    }

    // 下载文件并预览
    public fun downloadAndPreviewFile(fileUrl: String) {
        showLoading(false) // 显示正在加载的弹窗
        // The download runs off the main thread; onPostExecute then hides the popup back on the
        // main thread.
        DownloadFileTask().execute(fileUrl)
    }
    protected fun showLoading(canBack: Boolean = false) {
        if (loadingPopupView.isShow) {
            return
        }
        // canBack controls both back press and outside touch, so with the default false the popup
        // stays until hideLoading.
        loadingPopupView.popupInfo.isDismissOnBackPressed = canBack
        loadingPopupView.popupInfo.isDismissOnTouchOutside = canBack
        loadingPopupView.setTitle("请稍候")
        loadingPopupView.show()
    }
    protected fun hideLoading() {
        if (!loadingPopupView.isShow) {
            return
        }
        loadingPopupView.dismiss()
    }

    // 异步任务，用来下载文件
    private inner class DownloadFileTask : AsyncTask<String, Void, File?>() {

        override fun doInBackground(vararg params: String): File? {
            val fileUrl = params[0]
            val fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)

            // 获取应用的私有目录下载路径
            val downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val shDir = File("$downloadDir/shanhai") // 下载目录，应用的私有目录
            if (!shDir.exists()) {
                shDir.mkdirs() // 创建目录
            }
            val file = File(shDir, fileName) // 创建文件对象

            // A file left by an earlier download is reused without checking its contents or source
            // URL.
            if (file.exists()) {
                return file // 如果文件已存在，直接返回
            }

            try {
                val url = URL(fileUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()
                val fileInputStream = BufferedInputStream(connection.inputStream)
                val fileOutputStream = FileOutputStream(file)

                val byteArray = ByteArray(4096)
                var byteRead: Int
                // read returns -1 at end of stream, and each pass writes only the byteRead bytes
                // it filled, at most 4096.
                while (fileInputStream.read(byteArray).also { byteRead = it } != -1) {
                    fileOutputStream.write(byteArray, 0, byteRead)
                }

                fileOutputStream.flush()
                fileOutputStream.close()
                fileInputStream.close()
                return file
            } catch (e: IOException) {
                e.printStackTrace()
                // The partial file is removed so the exists check above cannot later hand it back
                // as complete.
                file.delete() // 删除未下载完整的文件
                return null
            }
        }
        override fun onPostExecute(result: File?) {
            hideLoading() // 隐藏正在加载的弹窗
            // A null result means the download failed, so only the popup is hidden.
            result?.let { previewFile(it) }
        }
    }
    // 根据文件类型预览文件
    private fun previewFile(file: File) {
        // The authority must match a FileProvider the app declares, with this directory among its
        // paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            activity,
            "com.ddnews.newmediashanhainews.ddxw.fileprovider",
            file
        )
        val uriString = uri.toString()
        val mimeType = getMimeType(uriString)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            toastShortCenter("未找到可以打开此类型文件的应用")
            e.printStackTrace()
        }
    }
    private fun getMimeType(url: String): String {
        var type: String? = null
        // The extension comes from the URI string, e.g. "pdf" from "a.pdf", and is looked up in
        // lower case; an unknown type falls back to octet-stream.
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
        return type ?: "application/octet-stream"
    }
}
