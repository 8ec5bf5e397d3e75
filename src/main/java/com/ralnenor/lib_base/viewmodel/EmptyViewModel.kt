package com.ralnenor.lib_base.viewmodel

import android.app.Application

/**
 * 空的ViewModel，没有额外操作时用作占位符
 */
class EmptyViewModel(application: Application) : BaseViewModel(application)
