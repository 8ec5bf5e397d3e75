/*
 * An empty ViewModel: all of its behaviour comes from BaseViewModel, built with the Application.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel

class CommunityIntroduceViewModel(application: Application) : BaseViewModel(application) {

}
