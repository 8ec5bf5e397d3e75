/*
 * A comments view model with no members of its own; it only inherits BaseViewModel.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import com.ralnenor.lib_base.viewmodel.BaseViewModel

class CommentVM(application: Application) : BaseViewModel(application) {

}
