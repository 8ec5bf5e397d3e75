/*
 * Downloads or saves images into one of two places and returns the saved path: an app-private
 * ddTmp folder under the external Documents files directory, or the public DCIM/Camera gallery
 * location. Every temp-folder method gets its path from getTmpPath, which creates the folder on
 * demand, and deleteTmpFile empties that folder again. URL copies open a network stream, wrap it
 * with okio, and hand it to bufferCopy together with an output stream that PictureContentResolver
 * opens on a file or MediaStore Uri. The finally blocks close all three streams. The Glide variant
 * decodes the image to a Bitmap first and re-encodes it as JPEG through saveTmpBitmap.
 */
package com.ralnenor.module_main.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.utils.bufferCopy
import com.ralnenor.lib_base.utils.toastShort
import com.luck.picture.lib.PictureContentResolver
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.DateUtils
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.luck.picture.lib.tools.ValueOf
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

object  DDFileUtils{

    /**
     * Returns the same folder path, with no trailing separator, on every call. mkdir creates only
     * the last level, ddTmp, under the app's Documents files directory.
     */
    private fun getTmpPath():String{
        val path = StringBuilder().append(BaseApplication.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath)
            .append(File.separator)
                .append("ddTmp").toString()
        File(path).let {
            if (!it.exists()){
                it.mkdir()
            }
        }
        return path
    }

    /**
     * Always re-encodes as JPEG at quality 100 under a millisecond timestamp name, so two saves in
     * the same millisecond write to the same file. On IOException the returned path is cleared
     * instead of being null.
     */
    fun saveTmpBitmap(bitmap: Bitmap): String{
        val path = getTmpPath()
        var outImagePath = path + File.separator + "picture_"+System.currentTimeMillis()+".jpg"

        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            fos = FileOutputStream(outImagePath)
            bos = BufferedOutputStream(fos)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            outImagePath = ""
        }
        return outImagePath
    }


    /**
     * Blocks on the network through URL.openStream, so it must run off the main thread. It returns
     * the local file path only when bufferCopy reports success, and null on any failure or
     * exception.
     */
    fun saveImageToTmp(context: Context, urlPath: String?): String? {
        var inputStream:InputStream? = null
        var outputStream: OutputStream? = null
        var bis: BufferedSource? = null
        var outUri: Uri? = null
        var isAndroidQ = SdkVersionUtils.isQ()
        try {
            val suffixType: String = PictureMimeType.getLastImgType(urlPath)
            // The extension comes from the URL through getLastImgType. For example, a URL ending
            // in .png gives a name like picture_<millis>.png in ddTmp.
            val outImagePath = getTmpPath()+File.separator+ "picture_" + System.currentTimeMillis() + suffixType
            outUri = Uri.fromFile(File(outImagePath))
            if (outUri != null) {

                outputStream = PictureContentResolver.getContentResolverOpenOutputStream(context, outUri)
                inputStream = URL(urlPath).openStream()
                bis =  inputStream.source().buffer()
                if(bufferCopy(bis.inputStream(), outputStream)){
                    return outImagePath
                }

            }
        } catch (e: Exception) {
            // On Android Q or later the partly written tmp file is removed here; before Q it
            // stays on disk.
            if (outUri != null && isAndroidQ) {
                outUri.path?.let { File(it).delete() }
            }
            return null
        } finally {
            PictureFileUtils.close(inputStream)
            PictureFileUtils.close(outputStream)
            PictureFileUtils.close(bis)
        }
        return null
    }

    /**
     * Asynchronous: Glide delivers the result on the main thread, so saveTmpBitmap's file write
     * also runs there before callback receives the path.
     */
    fun saveImageToTmpUseGlide(context: Context, urlPath: String,callback: (String?) -> Unit,failCallback:(()->Unit)? = null){
        Glide.with(context)
            .asBitmap()
            .load(urlPath)
            .into(object :CustomTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val path = saveTmpBitmap(resource)
                    callback(path)
                }
                // Nothing to release here, because the bitmap is only used inside onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // On failure the optional failCallback runs first, and then a short toast is
                // shown.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    failCallback?.invoke()
                    toastShort("下载图片失败")
                }
            })
    }

    /**
     * Uses the application context, so it can be called without an Activity. Like saveImageToTmp,
     * it does network I/O on the calling thread. It returns a filesystem path that
     * PictureFileUtils.getPath resolves from the output Uri, or null on failure.
     */
    fun saveImageToDCMI(urlPath: String): String?{
        val context = BaseApplication.mAppContext
        var inputStream:InputStream? = null
        var outputStream: OutputStream? = null
        var bis: BufferedSource? = null
        var cameraFile: File?
        var outUri: Uri? = null
        var isAndroidQ = SdkVersionUtils.isQ()
        try {
            // On Q and later the target is a new MediaStore row. Earlier versions build a File Uri
            // by hand.
            outUri = if(isAndroidQ){
                 createOutImageUri(context,urlPath)
            }else{
                val suffixType: String = PictureMimeType.getLastImgType(urlPath)
                var dcimDir: File? = null

                val status = Environment.getExternalStorageState()

                // When external storage is not mounted, the file falls back to the app-private
                // Pictures directory, and no Camera subfolder is added.
                dcimDir = if (status == Environment.MEDIA_MOUNTED) {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                } else {
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                }
                if (dcimDir != null) {
                    if (!dcimDir.exists()) {
                        dcimDir.mkdirs()
                    }
                    var dcimPath = dcimDir.absolutePath
                    if (status == Environment.MEDIA_MOUNTED) {
                        // For example, when mounted, <DCIM>/Camera/ is created if missing, and the
                        // file becomes IMG_<name><suffix> inside it.
                        dcimPath += File.separator + "Camera" + File.separator
                    }
                    cameraFile = File(dcimPath)
                    if (!cameraFile.exists()) {
                        cameraFile.mkdirs()
                    }
                    cameraFile = File(
                        cameraFile, DateUtils.getCreateFileName("IMG_") + suffixType
                    )
                    Uri.fromFile(cameraFile)
                } else {
                    null
                }
            }
            if (outUri != null) {
                outputStream= PictureContentResolver.getContentResolverOpenOutputStream(context,outUri)
                inputStream = URL(urlPath).openStream()
                bis =  inputStream.source().buffer()
                if(bufferCopy(bis.inputStream(), outputStream)){
                    return PictureFileUtils.getPath(context,outUri)
                }
            }
        } catch (e: Exception) {
            // On Q and later this removes the MediaStore row inserted by createOutImageUri, so a
            // failed download leaves no empty gallery entry. Before Q, a partly written file stays
            // on disk.
            if (outUri != null && isAndroidQ) {
                context.contentResolver.delete(outUri, null, null)
            }
            return null

        } finally {
            PictureFileUtils.close(inputStream)
            PictureFileUtils.close(outputStream)
            PictureFileUtils.close(bis)
        }
        return null
    }

    /**
     * RELATIVE_PATH exists only from Q, which is why saveImageToDCMI calls this only on Q and
     * later. The insert places the row under DCIM/Camera, and the content Uri it returns is what
     * the caller writes into.
     */
    private fun createOutImageUri(context: Context,urlPath: String):Uri?{
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, DateUtils.getCreateFileName("IMG_"))
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, ValueOf.toString(System.currentTimeMillis()))
        val mimeType = PictureMimeType.getImageMimeType(urlPath)
        // All JPG variants are normalised to image/jpeg, and other MIME types pass through
        // unchanged.
        contentValues.put( MediaStore.Images.Media.MIME_TYPE,
            if (PictureMimeType.isJPG(mimeType)) "image/jpeg" else mimeType
        )
        contentValues.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            "DCIM/Camera"
        )
        return context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
    }

    /**
     * Deletes only the direct children of ddTmp. A subfolder that still holds files is not
     * removed, because File.delete fails on non-empty directories.
     */
    fun deleteTmpFile(){
        File(getTmpPath()).listFiles()?.forEach {
            it.delete()
        }
    }
}
