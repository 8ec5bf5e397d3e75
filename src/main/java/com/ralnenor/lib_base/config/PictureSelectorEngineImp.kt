/*
 * Supplies the picture selector with an image engine and with a result listener for picks that
 * arrive when no caller is waiting for them. createEngine returns the Glide-backed engine from
 * GlideSelectorEngine. The listener only logs how many items came back and ignores a cancel.
 */
package com.ralnenor.lib_base.config

import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.utils.logInfo

/** The picture selector's engine for the app: Glide images; results picked after a restart are only logged. */
class PictureSelectorEngineImp : PictureSelectorEngine {
    override fun createEngine(): ImageEngine = GlideSelectorEngine.createGlideEngine()

    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // result may be null, in which case the log shows "null" instead of a count.
                logInfo("picture selector result: ${result?.size}")
            }

            override fun onCancel() {
            }
        }
}
