/*
 * Holds LiveData for a user detail screen and fills it from network calls. Each request method
 * passes an api block to simpleRequestData, whose success callback posts the result to the
 * matching LiveData with postValue, so it can run off the main thread. Follow changes report
 * through one pair-valued LiveData, and results that arrive null are dropped rather than posted.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.model.JacketUserModel
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

class CircleUserDetailViewModel(application: Application) :
    BaseViewModel(application) {

    val userLiveData = MutableLiveData<UserInfoModel>()

    val userLikesData = MutableLiveData<Int>()

    /**
     * First is the new follow state, or null on failure; second is the error message, empty on
     * success.
     */
    val isFollowLiveData = MutableLiveData<Pair<Boolean?, String?>>()

    val jacketUserLiveData = MutableLiveData<JacketUserModel>()

    fun loadPersonalInfo(target_id: Int) {
    }

    fun updateFollow(target_id : Int, type : Int){
        simpleRequestData<Any>({
            api {
                apiService().attentionOperate(
                    target_id.toString(),
                    type
                )
            }
        }, { errorMsg ->
            // A failed follow request reports no follow state, only the message
            isFollowLiveData.postValue(Pair(null, errorMsg))
        }) {
            // Only type 1 counts as following, so type 2 posts Pair(false, "").
            isFollowLiveData.postValue(Pair(type == 1, ""))
            if(type == 1){
                // Only a follow records a collection point, with the target id as a string.
                collectionPoint(CollectPointPostModel("EB1017","UE0009",target_id.toString()))
            }
        }
    }

    fun getUserLikes(userId : Int){
        simpleRequestData<Int>({
            api { communityApiService().getUserPostLikes(userId) }
        }) { data ->
            data?.let {
                userLikesData.postValue(it)
            }
        }
    }

    fun getJacketUserInfo(uuid : String){
        simpleRequestData<JacketUserModel>({
            api { communityApiService().getJacketUserInfo(uuid) }
        }) { data ->
            data?.let {
                jacketUserLiveData.postValue(it)
            }
        }
    }
}
