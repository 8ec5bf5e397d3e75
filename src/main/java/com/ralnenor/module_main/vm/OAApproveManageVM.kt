package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel

/** The view model of the clock-in map screen, which makes its requests itself. */
class OAApproveManageVM(application: Application) : BaseViewModel(application)
