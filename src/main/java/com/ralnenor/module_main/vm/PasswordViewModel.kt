/*
 * A view model that adds nothing beyond BaseViewModel's constructor.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel

class PasswordViewModel(application: Application) : BaseViewModel(application)
