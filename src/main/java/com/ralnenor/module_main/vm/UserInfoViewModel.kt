/*
 * Exposes the current user's profile and the outcome of profile edits as LiveData. loadUserInfo
 * fetches the profile only when logged in, stores its userInfo through updateUserInfo and posts
 * the whole model. saveUserInfo sends an EditUserInfoVo; on success it copies into the stored user
 * info only the field chosen by an EDIT_TYPE constant, then posts (true, type).
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.body.EditUserInfoVo
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.userApiService

open class UserInfoViewModel(application: Application) : BaseViewModel(application) {

    /** 两个数据：是否成功；成功时为修改类型，失败时为错误信息 */
    val resultLiveData=MutableLiveData<Pair<Boolean,String>>()
    /**
     * Posted only after a successful load with non-null data.
     */
    val userLiveData=MutableLiveData<UserProfileModel>()

    fun loadUserInfo(){

        // When logged out, no request is made and userLiveData keeps its old value.
        if(!isLogin()){
            return
        }

        viewModelScope.simpleRequestData<UserProfileModel>({
            api{apiService().getUserInfo()}
        }) {
            // Statuses other than SUCCESS are ignored, so a failed load posts nothing.
            if(it.requestStatus == RequestStatus.SUCCESS){
                it.data?.let { data ->
                    updateUserInfo(data.userInfo)
                    userLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * The whole info object is sent to the server, but type alone decides which field is copied
     * locally. For example, type 4 with a null sex stores an empty string.
     */
    fun saveUserInfo(type:Int,info:EditUserInfoVo){
        viewModelScope.simpleRequestData<Any>({
            api{userApiService().editUser(info)}
        }) {
            if(it.requestStatus == RequestStatus.SUCCESS){
                // The stored info is read at response time, edited in place and written back with
                // updateUserInfo.
                val userInfo=getUserInfo()
                when(type){
                    EDIT_TYPE_AVATAR -> userInfo.apply {
                        avatar=info.avatar
                    }
                    EDIT_TYPE_NAME -> userInfo.apply {
                        nickName=info.nickName
                    }
                    EDIT_TYPE_DESC -> userInfo.apply {
                        description=info.description
                    }
                    EDIT_TYPE_SEX -> userInfo.apply {
                        sex=info.sex ?: ""
                    }
                    EDIT_TYPE_BIRTHDAY -> userInfo.apply {
                        birthday=info.birthday
                    }
                    EDIT_TYPE_ADDRESS -> userInfo.apply {
                        address=info.address
                        // Province, city and district are each assigned in their own try, so an
                        // exception in one does not stop the others; address is already set.
                        try{
                            province=info.province
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        try{
                            city=info.city
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        try{
                            district=info.district
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    EDIT_TYPE_BG -> userInfo.apply {
                        bgImage=info.bgImage
                    }
                }
                updateUserInfo(userInfo)
                // The payload is the type as a string, such as "6" for an address edit. An unknown
                // type changes no field but still posts success.
                resultLiveData.postValue(true to "$type")
            }else if(it.requestStatus == RequestStatus.ERROR){
                // Uses a fallback message when the error carries none.
                resultLiveData.postValue(false to (it.error?.errorMsg ?: "修改失败"))
            }
        }
    }

}

/**
 * These codes are passed to saveUserInfo as type and come back as strings in resultLiveData.
 */
const val EDIT_TYPE_AVATAR = 1

const val EDIT_TYPE_NAME = 2

const val EDIT_TYPE_DESC = 3

const val EDIT_TYPE_SEX = 4

const val EDIT_TYPE_BIRTHDAY = 5

const val EDIT_TYPE_ADDRESS = 6

const val EDIT_TYPE_BG = 7
