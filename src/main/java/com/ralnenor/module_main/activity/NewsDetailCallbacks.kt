/*
 * Factory functions build the news detail page's callback objects, most of them bound to the
 * NewsDetailActivity they serve. Each call makes a new instance, so a caller that must later
 * remove or compare a callback has to keep the one it got.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.model.HomeNewsBean

// The callbacks the news detail page hands to its views, dialogs and requests.

internal fun newPlayerStatusListener() = NewsDetailPlayerStatusListener()

internal fun newPermissionResult(activity: NewsDetailActivity) = NewsDetailPermissionResult(activity)

internal fun newLoginResult(activity: NewsDetailActivity) = NewsDetailLoginCallback(activity)

/**
 * The bottom bar's like and collection results go to update objects, while the no-comment view's
 * results go to refresh objects.
 */
internal fun likeCallbackFromBottom(activity: NewsDetailActivity) = NewsDetailLikeUpdate(activity)

internal fun collectionCallbackFromBottom(activity: NewsDetailActivity) = NewsDetailCollectionUpdate(activity)

internal fun likeCallbackFromNoComment(activity: NewsDetailActivity) = NewsDetailNoCommentRefresh(activity)

internal fun collectionCallbackFromNoComment(activity: NewsDetailActivity) = NewsDetailNoCommentRefreshAlt(activity)

/**
 * The follow callback also holds the news item being followed.
 */
internal fun newFollowCallback(bean: HomeNewsBean, activity: NewsDetailActivity) = FollowNewsResult(bean, activity)

internal fun newNormalDialogCallback(activity: NewsDetailActivity) = NewsDetailFinishAction(activity)
