/*
 * Sets up the app in a fixed order: onCreate first publishes the instance and context, then starts
 * the utility, routing, load-state and dialog libraries. The companion registers lifecycle
 * callbacks that keep AppManager's stack in step with created and destroyed activities, and they
 * turn its empty and non-empty transitions into onLaunch and onQuit. The class also serves as the
 * picture selector's IApp and as the CameraX config provider.
 */
package com.ralnenor.lib_base.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.config.PictureSelectorEngineImp
import com.ralnenor.lib_base.loadsir.ContentLoseCallback
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.ErrorCallback
import com.ralnenor.lib_base.loadsir.LoadingCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.lib_base.loadsir.SearchNoDataCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.app.IApp
import java.util.Objects
import me.drarebex.uix.common.UIX
import me.drarebex.uix.widget.dialog.BeautyDialog
import me.drarebex.utils.UtilsApp
import me.drarebex.utils.app.ResUtils

abstract class BaseApplication : Application(), IApp, CameraXConfig.Provider {

    abstract fun getCrashRestartClass(): Class<out Activity>

    override fun onCreate() {
        super.onCreate()
        // Runs first, so sInstance is set and the lifecycle callbacks are registered before any
        // other setup step.
        setApplication(this)
        mAppContext = applicationContext

        UtilsApp.init(this)


        //ARouter
        ARouter.init(this)


        // Registers six page-state callbacks with LoadSir globally; commit() makes them the
        // defaults for later registrations.
        LoadSir.beginBuilder()
                .addCallback(LoadingCallback())
                .addCallback(EmptyCallback())
                .addCallback(ErrorCallback())
                .addCallback(NetWorkErrorCallback())
                .addCallback(SearchNoDataCallback())
                .addCallback(ContentLoseCallback())
                .commit()


        // Dialog组件初始化
        UIX.init(this)
        BeautyDialog.GlobalConfig.setLightBGColor(ResUtils.getColor(R.color.white))


    }


    /**
     * APP启动时调用
     */
    open fun onLaunch() {

    }

    /**
     * APP退出时调用
     */
    open fun onQuit() {

    }

    override fun getPictureSelectorEngine(): PictureSelectorEngineImp {
        return PictureSelectorEngineImp()
    }

    /**
     * CameraX reads this config because the Application implements CameraXConfig.Provider; here it
     * is the stock Camera2 setup.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun getAppContext(): BaseApplication {
        return this
    }


    companion object {

        var sInstance: BaseApplication? = null

        /**
         * Assigned in onCreate; reading appContext earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mAppContext: Context


        val appContext: Context
            get() = mAppContext

        fun setApplication(application: BaseApplication) {
            synchronized(this) {
                sInstance = application
                Utils.init(application)
                application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityResumed(activity: Activity) {}
                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityStopped(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                    override fun onActivityDestroyed(activity: Activity) {
                        // Removes first and then tests, so destroying the last tracked activity
                        // empties the stack and fires onQuit.
                        AppManager.removeActivity(activity)
                        if (AppManager.activityStack.isEmpty()) sInstance?.onQuit()
                    }

                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                        // Tested before adding, so onLaunch fires only when the stack was empty;
                        // for example, A created fires onLaunch, B created fires nothing, B and A
                        // destroyed fire onQuit, and a new activity after that fires onLaunch
                        // again.
                        if (AppManager.activityStack.isEmpty()) sInstance?.onLaunch()
                        AppManager.addActivity(activity)
                    }
                })
            }
        }

        /** The same as getInstance() (callers read it as a property). */
        val instance: Application
            @JvmName("instance") get() = getInstance()

        fun getInstance(): Application {
            // Throws NullPointerException with this message when setApplication has not run yet.
            Objects.requireNonNull(sInstance, "please inherit BaseApplication or call setApplication.")
            return sInstance!!
        }
    }
}
