/*
 * Turns views into bitmaps, saves bitmaps as JPEG images in the shared photo collection, announces
 * the saved path, deletes single files and reads the dimensions of remote images. On Android Q and
 * later, saving goes through a MediaStore row made by createOutImageUri. On older versions it
 * writes a file under DCIM/Camera or the app's Pictures folder, and onSuccessful then registers
 * that file with MediaStore and the media scanner. getPicSize does its network read on the IO
 * dispatcher and reports the size on the main thread. Each JvmName function pairs a plain-argument
 * form with a receiver extension form.
 */
package com.ralnenor.module_main.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LifecycleCoroutineScope

import com.ralnenor.module_main.R
import com.luck.picture.lib.PictureContentResolver
import com.luck.picture.lib.PictureMediaScannerConnection
import com.luck.picture.lib.tools.DateUtils
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.luck.picture.lib.tools.ToastUtils
import com.luck.picture.lib.tools.ValueOf

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  获取 view bitmap
 */
fun View.captureView(): Bitmap {
    // Enabling the cache lets drawingCache build a snapshot of the view as last drawn, and the
    // returned bitmap is made from that snapshot before the cache is turned off again.
    this.isDrawingCacheEnabled = true
    val drawingCache = Bitmap.createBitmap(this.drawingCache)
    this.isDrawingCacheEnabled = false
    return drawingCache
}


@JvmName("captureViewHighQualityOf")
fun captureViewHighQuality(view: View): Bitmap? = view.captureViewHighQuality()

/**
 * Draws the view onto a new white ARGB_8888 bitmap of its current size, so transparent areas come
 * out white. Any exception, such as createBitmap rejecting a zero width or height, yields null.
 */
fun View.captureViewHighQuality(): Bitmap? {
    return try {
        this.isDrawingCacheEnabled = true
        this.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        this.drawingCacheBackgroundColor = Color.WHITE


        val viewWidth = this.width
        val viewHeight = this.height
        //白色背景
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        //重新執行Layout跟Draw的過程，畫到canvas上
        this.layout(0, 0, viewWidth, viewHeight)
        this.draw(canvas)

        //進行銷毀回收
        this.destroyDrawingCache()
        bitmap
    } catch (ignored: Exception) {
        null
    }

}


/**
 *  保存bitmap 返回文件路径
 */
@JvmName("saveBitmapIntoLocalOf")
fun saveBitmapIntoLocal(context: Context, newBitmap: Bitmap): String? = context.saveBitmapIntoLocal(newBitmap)

/**
 * Returns a filesystem path for the saved JPEG, or null when no target URI could be made or the
 * write threw.
 */
fun Context.saveBitmapIntoLocal(newBitmap: Bitmap): String? {

    var outImageUri: Uri? = null
    // On Q and later a new MediaStore row under DCIM/Camera is the target; if insert returns null,
    // nothing is written and null is returned.
    if (SdkVersionUtils.isQ()) {
        outImageUri = createOutImageUri()
    } else {
        val externalStorageState = Environment.getExternalStorageState()
        // When external storage is mounted, the file goes to the public DCIM/Camera folder;
        // otherwise it goes to the app-specific Pictures folder, and if getExternalFilesDir
        // returns null nothing is saved.
        val diskCacheDir = if (externalStorageState == Environment.MEDIA_MOUNTED) {
            //如果外部储存可用
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        } else {
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }
        if (diskCacheDir != null) {
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs()
            }
            val cameraFile = File(
                if (externalStorageState == Environment.MEDIA_MOUNTED) {
                    diskCacheDir.absolutePath + File.separator + "Camera" + File.separator
                } else {
                    diskCacheDir.absolutePath
                }
            )
            // The name ends in ".jpg", matching the bitmap below, which is written as
            // JPEG.
            val createFileName = DateUtils.getCreateFileName("IMG_") + ".jpg"
            if (!cameraFile.exists()) {
                cameraFile.mkdirs()
            }
            // A file URI lets both branches share the same output-stream step below.
            outImageUri = Uri.fromFile(File(cameraFile, createFileName))
        }
    }
    if (outImageUri != null) {
        var outputStream: OutputStream? = null
        try {
            outputStream =
                PictureContentResolver.getContentResolverOpenOutputStream(
                    this,
                    outImageUri
                )
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // URI is resolved to a path.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()


            // PictureFileUtils.getPath turns either the content URI or the file URI into the path
            // string that onSuccessful expects.
            return PictureFileUtils.getPath(this, outImageUri)

        } catch (e: Exception) {
            //保存失败，删除已插入的媒体记录
            if (SdkVersionUtils.isQ()) {
                val cr: ContentResolver = this.contentResolver
                cr.delete(outImageUri!!, null, null)
            }
        } finally {
            PictureFileUtils.close(outputStream)
        }
    }
    return null
}


/**
 * Inserts an image row in DCIM/Camera named by DateUtils with the IMG_ prefix, with the current
 * time in milliseconds as DATE_TAKEN, and returns its content URI or null if the insert is
 * refused.
 */
fun Context.createOutImageUri(): Uri? {
    val values: ContentValues = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, DateUtils.getCreateFileName("IMG_"))
    values.put(MediaStore.Images.Media.DATE_TAKEN, ValueOf.toString(System.currentTimeMillis()))
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera")
    return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
}

/**
 * Takes the path from saveBitmapIntoLocal, and an empty string shows the save-error toast. Before
 * Q the file was written directly, so it is inserted into MediaStore and scanned so galleries list
 * it; on Q and later the row already exists. Any exception is printed, and then no toast is shown.
 */
fun Context.onSuccessful(result: String) {
    if (!TextUtils.isEmpty(result)) {
        try {
            if (!SdkVersionUtils.isQ()) {
                val file = File(result)
                MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, file.name, null)
                PictureMediaScannerConnection(this, file.absolutePath) { }
            }
            ToastUtils.s(this, getString(R.string.picture_save_success) + "\n" + result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        ToastUtils.s(this, getString(R.string.picture_save_error))
    }
}


/**
 * 删除单个文件
 *
 * @param filePath 被删除文件的文件名
 * @return 单个文件删除成功返回true
 */
fun deleteSingleFile(filePath: String): Boolean {
    // Returns false for a missing path or a directory; otherwise it returns the result of
    // File.delete.
    val file = File(filePath)
    if (file.isFile && file.exists()) {
        return file.delete()
    }
    return false
}


/**
 * Reads only the image header from url and calls listener on the main thread; a null scope does
 * nothing.
 */
fun getPicSize(
    lifecycleScope: LifecycleCoroutineScope?,
    url: String?,
    listener: (width: Int, height: Int) -> Unit
) {
    lifecycleScope?.launch(Dispatchers.IO) {
        var inputStream: InputStream? = null
        try {
            // A null or malformed url makes URL throw MalformedURLException, which is an
            // IOException, so the listener receives (0, 0).
            val conn = URL(url).openConnection() as HttpURLConnection?
            inputStream = conn?.inputStream
            val size = getImageSize(inputStream)
            withContext(Dispatchers.Main) {
                listener.invoke(size[0], size[1])
            }
            inputStream?.close()
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                listener.invoke(0, 0)
            }
            inputStream?.close()
            e.printStackTrace()
        }
    }
}

/**
 * inJustDecodeBounds fills outWidth and outHeight without allocating pixels; if the stream can't
 * be decoded, both stay -1. A null stream gives (0, 0).
 */
private fun getImageSize(inputStream: InputStream?): IntArray {
    if (inputStream == null) return intArrayOf(0, 0)
    val options = BitmapFactory.Options().apply {
        this.inJustDecodeBounds = true
    }
    BitmapFactory.decodeStream(inputStream, null, options)
    return intArrayOf(options.outWidth, options.outHeight)
}

// The receiver form some callers use (path.deleteSingleFile()); a null path deletes nothing.
@JvmName("deleteSingleFileOf")
fun String?.deleteSingleFile(): Boolean = this != null && deleteSingleFile(this)
