/*
 * Gathers the data for community publishing screens and sends it to the server: sign-ups, creating
 * and editing circles, new posts, circle categories and link previews. Each public method puts an
 * API call inside a RequestAction's api block. It then starts a coroutine in viewModelScope that
 * passes the action and the caller's callbacks to a request helper, so requests end when the view
 * model is cleared. savePost does most of the work: it copies fields from a PublicModel into a
 * PublicPostNewModel, adds at most one activity payload, sets the media type, and sends the result
 * through createPublicPost. The only state the class holds is circleTypeResult.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_community.model.CommunityPostLinkAnalysis
import com.ralnenor.module_community.model.PublicCircleItemModel
import com.ralnenor.module_community.model.PublicCircleModel
import com.ralnenor.module_community.model.PublicImageModel
import com.ralnenor.module_community.model.PublicModel
import com.ralnenor.module_community.model.PublicPostNewModel
import com.ralnenor.module_community.model.PublicSignUpModel
import com.ralnenor.module_community.model.PublicTextModel
import com.ralnenor.module_community.model.SignUpModel
import com.ralnenor.module_community.model.TopicEnrollVo
import com.ralnenor.module_community.model.TopicVoteVo
import com.ralnenor.module_community.model.TopicVotingObject
import kotlinx.coroutines.launch

class CommunitPublicViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Observers read the circle category list from here; getCircleType is the only method that
     * hands this view model to other code.
     */
    val circleTypeResult = MutableLiveData<List<CommonCircleTypeModel>>()

    //创建报名
    fun singUp(
        singupModel: SignUpModel,
        onSuccess: () -> Unit,
        onFail: (AppException) -> Unit
    ) {
        // onFail is not forwarded here
        val action = RequestAction<Any?>().apply { api { signUpApi(singupModel) } }
        // The coroutine runs in viewModelScope, so leaving the screen and clearing the view model
        // cancels a request that has not finished.
        viewModelScope.launch { singUpRequest(action, onSuccess) }
    }

    fun saveCircle(
        circleItemMode: PublicCircleItemModel,
        onSuccess: () -> Unit,
        onFail: (AppException) -> Unit
    ) {
        // The circle item is wrapped in a PublicCircleModel, and its notice is also copied to the
        // wrapper's own notice field.
        val publicCircle = PublicCircleModel()
        publicCircle.circle = circleItemMode
        // A null notice is sent as an empty string, not as null.
        publicCircle.notice = circleItemMode.notice.orEmpty()
        val action = RequestAction<Any?>()
            .apply { api { saveCircleCreateRequest(publicCircle) } }
        // Here the order is failure callback first, then success, which is not the order of
        // singUpRequest's arguments.
        viewModelScope.launch { saveCircleSimpleRequest(action, onFail, onSuccess) }
    }

    fun updateCircle(
        uuid: String,
        publicCircleModel: PublicCircleModel,
        onSuccess: () -> Unit,
        onFail: (AppException) -> Unit
    ) {
        val action = RequestAction<Any?>()
            .apply { api { updateCircleApi(publicCircleModel) } }
        viewModelScope.launch { updateCircleRequest(action, onFail, onSuccess) }
    }

    fun savePost(
        circleId: String?,
        publicModel: PublicModel,
        publicSignUpModel: PublicSignUpModel? = null,
        publicImageModel: PublicImageModel? = null,
        publicTextModel: PublicTextModel? = null,
        onSuccess: () -> Unit,
        onFail: (AppException) -> Unit
    ) {

        // A new payload is built on each call, so the caller's PublicModel is only read, never
        // changed.
        val publicPostModel = PublicPostNewModel()
        publicPostModel.apply {
            uuid = publicModel.uuid
            location = publicModel.location
            this.circleId = publicModel.circleId
            this.circleTitle = publicModel.circleTitle
            this.categoryId = publicModel.categoryId
            this.title = publicModel.title
            this.content = publicModel.content
            this.authorId = publicModel.authorId
            this.nickname = publicModel.nickname
            this.username = publicModel.username
            this.avatar = publicModel.avatar
            // linkUrl stays null when the post has no linkVo.
            this.linkUrl = publicModel.linkVo?.linkUrl
            this.subjectIds = publicModel.subjectIds
        }

        // The branch order sets the priority: sign-up (3), then image vote (1), then text vote
        // (2), else 0. If a sign-up model and a vote model are both passed, only the sign-up is
        // used.
        if (publicSignUpModel != null) {//发布报名帖子
            publicPostModel.activityType = 3

            publicPostModel.enrollVo = TopicEnrollVo()
            publicPostModel.enrollVo?.title = publicModel.title
            // The enrollment gets the circleId parameter, not publicModel.circleId.
            publicPostModel.enrollVo?.circleId = circleId
            publicPostModel.enrollVo?.beginDate = formatTime(publicSignUpModel.startDate)
            publicPostModel.enrollVo?.endDate = formatTime(publicSignUpModel.endDate)
            publicPostModel.enrollVo?.persionLimit = publicSignUpModel.singUpNumber
            // The file-upload flag is sent as the string "1" or "0", not as a boolean.
            publicPostModel.enrollVo?.objectType = if (publicSignUpModel.isUpdateFile) "1" else "0"  //报名材料 0：文字报名 1：文件上传
            publicPostModel.enrollVo?.coverImageUrl = publicSignUpModel.backgroundUrl
            // The cover name is the last path segment, for example ".../img/cover.png" gives
            // "cover.png". A URL with no slash gives the whole string.
            publicSignUpModel.backgroundUrl?.split("/")?.let {
                publicPostModel.enrollVo?.coverImageName = it[it.size - 1]
            }
            // Custom sign-up fields are set only when the list has entries; otherwise the
            // TopicEnrollVo default stays.
            if (!publicSignUpModel.customList.isNullOrEmpty()) {
                publicPostModel.enrollVo?.activityExtFieldRel = publicSignUpModel.customList
            }

        } else if (publicImageModel != null) {//发布投票帖子-图片
            publicPostModel.activityType = 1

            publicPostModel.voteVo = TopicVoteVo()
            publicPostModel.voteVo?.title = publicModel.title
            publicPostModel.voteVo?.circleId = circleId
            publicPostModel.voteVo?.beginDate = formatTime(publicImageModel.startDate)
            publicPostModel.voteVo?.endDate = formatTime(publicImageModel.endDate)
            publicPostModel.voteVo?.votingType = if (publicImageModel.multipleChoice) "1" else "0"  //投票方式 0单选 1多选
            publicPostModel.voteVo?.objectType = "1"  //投票对象类型: 0=文字投票 1=图片投票
            publicPostModel.voteVo?.userLimit = publicImageModel.userLimit
            publicPostModel.voteVo?.coverImageUrl = publicImageModel.backgroundUrl
            // The cover name is taken from the URL in the same way as in the sign-up branch.
            publicImageModel.backgroundUrl?.split("/")?.let {
                publicPostModel.voteVo?.coverImageName = it[it.size - 1]
            }

            val effectBeans = mutableListOf<TopicVotingObject>()
            // Each image option becomes a voting object holding its caption, its full URL and the
            // URL's last segment as the image name.
            publicImageModel.asItem.forEach {
                val uuid =
                    it.url?.split("/")!!.let {
                        return@let it[it.size - 1]
                    }

                effectBeans.add(
                    TopicVotingObject(
                        name = it.context,
                        coverImageName = uuid,
                        coverImageUrl = it.url,
                    )
                )
            }
            // The list is built in full before it is set, so voteVo never holds a half-filled
            // list.
            publicPostModel.voteVo?.votingObject = effectBeans


        } else if (publicTextModel != null) {//发布投票帖子-文字
            publicPostModel.activityType = 2

            publicPostModel.voteVo = TopicVoteVo()
            publicPostModel.voteVo?.title = publicModel.title
            publicPostModel.voteVo?.circleId = circleId
            publicPostModel.voteVo?.beginDate = formatTime(publicTextModel.startDate)
            publicPostModel.voteVo?.endDate = formatTime(publicTextModel.endDate)
            publicPostModel.voteVo?.votingType = if (publicTextModel.multipleChoice) "1" else "0"  //投票方式 0单选 1多选
            publicPostModel.voteVo?.objectType = "0"  //投票对象类型: 0=文字投票 1=图片投票
            publicPostModel.voteVo?.userLimit = publicTextModel.userLimit
            publicPostModel.voteVo?.coverImageUrl = publicTextModel.backgroundUrl
            publicTextModel.backgroundUrl?.split("/")?.let {
                publicPostModel.voteVo?.coverImageName = it[it.size - 1]
            }
            val effectBeans = mutableListOf<TopicVotingObject>()
            // Text options carry only a name, with no image fields.
            publicTextModel.asItem.forEach {
                effectBeans.add(TopicVotingObject(name = it.context))
            }
            publicPostModel.voteVo?.votingObject = effectBeans

        } else {
            publicPostModel.activityType = 0
        }
        // The media type is set in order. If both video and images are present, images win and
        // type ends as "image", while videoList is still set.
        publicModel.topicVoide?.let {
            publicPostModel.videoList = arrayListOf(it)
            publicPostModel.type = "video"
        }
        publicModel.asImages?.let {
            publicPostModel.imageList = it
            publicPostModel.type = "image"
        }
        // "text" is used only when neither video nor images is present.
        if (publicModel.topicVoide == null && publicModel.asImages == null) {
            publicPostModel.type = "text"
        }

        // All four kinds of post go through the same create call; only the payload is different.
        createPublicPost(publicPostModel, onSuccess, onFail)

    }

    private fun createPublicPost(
        publicPostModel: PublicPostNewModel,
        onSuccess: () -> Unit,
        onFail: (AppException) -> Unit
    ) {
        val action = RequestAction<Any?>()
            .apply { api { createPublicPostApi(publicPostModel) } }
        // Like the other helpers, this one gets the failure callback before the success callback.
        viewModelScope.launch { createPublicPostRequest(action, onFail, onSuccess) }

    }

    //获取圈子分类
    fun getCircleType() {
        // CircleTypeApiCall() makes an instance, and the second pair of parentheses calls that
        // instance.
        val action = RequestAction<Any?>().apply { api { CircleTypeApiCall()() } }
        // The helper gets this view model, and the object it builds is itself called to start the
        // request.
        viewModelScope.launch { CircleTypeSimpleRequest(action, this@CommunitPublicViewModel)() }
    }

    fun getUrlLinkCard(
        link: String,
        onSuccess: (model: CommunityPostLinkAnalysis) -> Unit,
        onFail: (AppException) -> Unit
    ) {
        // The link is sent as given; onSuccess gets the parsed card.
        val action = RequestAction<Any?>().apply { api { checkUrlLink(link) } }
        // The failure lambda passes the error on to onFail only when it is not null; a null error
        // calls nothing.
        viewModelScope.launch { requestUrlLinkCard(action, { it?.let(onFail) }, onSuccess) }
    }

}
