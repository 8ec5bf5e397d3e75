/*
 * Handles Glide image loading for ImageViews. load first folds its many alias parameters into the
 * canonical ones, then calls itself once with positional arguments only. The main path builds
 * RequestOptions and picks one bitmap transformation, used for both static and WebP images. It can
 * also attach a listener for the load and failure callbacks, and it finally starts the request
 * into the view. loadDefault and its infix form only change the crop default and then delegate to
 * load.
 */
package com.ralnenor.lib_base.ext

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads url into this view with Glide. With onlyLoadImage the request is built but never started,
 * so nothing is shown or fetched.
 */
fun ImageView.load(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = true,
    roundRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    targetWidth: Int = 0,
    targetHeight: Int = 0,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((drawable: Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null,
    context: Context? = null,
    thumbnailNum: Float = 0f,
    onImageLoadRet: Boolean = true,
    // Other names the callers use for the settings above: a non-null crop flag replaces
    // isCenterCrop, any radius replaces roundRadius (roundCorner = false drops it), any
    // placeholder replaces placeholder, width/height set the target size, isAvatar or isCircleCrop makes it round,
    // and a callback gets
    // the loaded picture (or null when it failed) while the view still shows it.
    centerCrop: Boolean? = null,
    isCrop: Boolean? = null,
    radio: Int = 0,
    radius: Int = 0,
    roundingRadius: Int = 0,
    cornerRadius: Int = 0,
    roundedCorners: Int = 0,
    cornerSize: Int = 0,
    corner: Int = 0,
    roundCorner: Boolean = true,
    isCircleCrop: Boolean = false,
    placeHolder: Int = 0,
    defaultPlaceImage: Int = 0,
    defaultDrawable: Int = 0,
    resId: Int = 0,
    width: Int = 0,
    imgWidth: Int = 0,
    height: Int = 0,
    imgHeight: Int = 0,
    isAvatar: Boolean = false,
    callbackLoad: ((Drawable?) -> Unit)? = null,
    requestListener: ((Drawable?) -> Unit)? = null
) {
    // The first non-zero alias wins, in list order: radius = 8 with corner = 4 gives 8. If all are
    // zero the result is null, meaning no alias radius was set.
    val aliasRadius = listOf(radio, radius, roundingRadius, cornerRadius, roundedCorners, cornerSize, corner).firstOrNull { it != 0 }
    val aliasPlaceholder = listOf(placeHolder, defaultPlaceImage, defaultDrawable, resId).firstOrNull { it != 0 }
    val aliasCallback = callbackLoad ?: requestListener
    // Any alias in use triggers the folding pass; with none set, the call goes straight to the
    // main path below.
    if (centerCrop != null || isCrop != null || aliasRadius != null || !roundCorner || aliasPlaceholder != null ||
        width != 0 || imgWidth != 0 || height != 0 || imgHeight != 0 || isAvatar || isCircleCrop || aliasCallback != null
    ) {
        // The alias placeholder also becomes the error image when error is 0, so placeHolder = p
        // on its own shows p both while loading and on failure.
        val holder = aliasPlaceholder ?: placeholder
        // This call passes only the first sixteen parameters and leaves every alias at its
        // default, so it cannot recurse again. With an alias callback, onImageLoadRet is forced to
        // false so Glide still puts the picture on the view. The wrapped onImageLoad is then
        // non-null, which attaches the listener and lets a failure reach the callback as null.
        load(
            url, holder, if (error == 0) holder else error, isCircle || isAvatar || isCircleCrop, centerCrop ?: isCrop ?: isCenterCrop,
            if (roundCorner) aliasRadius ?: roundRadius else 0, isCrossFade, isForceOriginalSize,
            if (width != 0) width else if (imgWidth != 0) imgWidth else targetWidth,
            if (height != 0) height else if (imgHeight != 0) imgHeight else targetHeight,
            onlyLoadImage,
            if (aliasCallback != null) { d -> onImageLoad?.invoke(d); aliasCallback(d) } else onImageLoad,
            if (aliasCallback != null) { -> onImageFail?.invoke(); aliasCallback(null) } else onImageFail,
            context, thumbnailNum, if (aliasCallback != null) false else onImageLoadRet
        )
        return
    }
    // The options gather everything except the transformation, which is registered separately
    // below so it also covers WebP.
    val options = RequestOptions().placeholder(placeholder).error(error)
    // The CENTER_CROP scale type is forced here; isCenterCrop = false does not reset an existing
    // scale type.
    if (isCenterCrop && scaleType != ImageView.ScaleType.CENTER_CROP) {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    // isCircle wins over roundRadius, which wins over plain cropping; rounded corners are applied
    // after CenterCrop so they sit on the cropped edges.
    val bitmapTransformation = when {
        // load(url, roundRadius = 12) with the default isCenterCrop gives CenterCrop and then 12
        // px corners. Adding isCircle = true ignores the 12 and crops a circle.
        isCircle -> CircleCrop()
        roundRadius != 0 -> if (isCenterCrop) {
            MultiTransformation(CenterCrop(), RoundedCorners(roundRadius))
        } else {
            RoundedCorners(roundRadius)
        }
        isCenterCrop -> CenterCrop()
        else -> FitCenter()
    }
    if (isForceOriginalSize) {
        // SIZE_ORIGINAL is passed as both width and height; an explicit targetWidth and
        // targetHeight set next replace it.
        options.override(Target.SIZE_ORIGINAL)
    }
    // Both sizes must be non-zero; setting only one is ignored.
    if (targetWidth != 0 && targetHeight != 0) {
        options.override(targetWidth, targetHeight)
    }
    val realContext = context ?: this.context
    // Glide.with throws for a destroyed Activity, so the request is skipped in that case.
    if ((realContext as? Activity)?.isDestroyed == true) {
        return
    }
    // When realContext is an activity, Glide.with ties the request to that activity's lifecycle,
    // so the request is cleared along with it.
    val requestBuilder = Glide.with(realContext)
        .load(url)
        .apply {
            // The same transformation is registered for WebP drawables, or animated WebP would
            // skip the crop or rounding.
            optionalTransform(bitmapTransformation)
            // 兼容WebP
            optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(bitmapTransformation)
            )
        }.apply(options)
        .apply {
            if (isCrossFade) {
                transition(DrawableTransitionOptions.withCrossFade())
            }
        }.apply {
            // The listener, and with it onImageFail, is attached only when onImageLoad is given;
            // onImageFail alone is never called.
            if (onImageLoad != null) {
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageFail?.invoke()
                        // Returning false lets Glide still show the error drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A caller that keeps the default true must set the drawable on the view
                        // itself in onImageLoad; otherwise the view keeps showing the placeholder.
                        onImageLoad(resource)
                        // True by default, which tells Glide the result is handled and stops it
                        // from setting the drawable on the target.
                        return onImageLoadRet
                    }
                })

            }
        }
    // A fraction of the full size to load first as a thumbnail, for example 0.1f.
    if (thumbnailNum != 0f) {
        requestBuilder.thumbnail(thumbnailNum)
    }
    if (!onlyLoadImage) {
        // into(this) starts the request and replaces any earlier Glide request on this view.
        requestBuilder.into(this)
    }
}



/**
 * Same as load but with cropping off by default; thumbnailNum and onImageLoadRet keep load's
 * defaults.
 */
fun ImageView.loadDefault(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    roundRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    targetWidth: Int = 0,
    targetHeight: Int = 0,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((drawable: Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null,
    context: Context? = null
) {
    // No alias is passed here, so load skips its folding pass and goes straight to its main path.
    load(
        url,
        placeholder,
        error,
        isCircle,
        isCenterCrop,
        roundRadius,
        isCrossFade,
        isForceOriginalSize,
        targetWidth,
        targetHeight,
        onlyLoadImage,
        onImageLoad,
        onImageFail,
        context
    )
}

/** The infix form some adapters use (view loadDefault url). */
@JvmName("loadDefaultInfix")
infix fun ImageView.loadDefault(url: Any?) = loadDefault(url, placeholder = 0)
