package com.ralnenor.module_community

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.ralnenor.module_community.activity.CommunityCirclePublicActivity
import com.ralnenor.module_community.activity.CommunityPostByImagePublicActivity
import com.ralnenor.module_community.activity.CommunityPostBySignUpActivity
import com.ralnenor.module_community.activity.CommunityPostByTextPublicActivity
import com.ralnenor.module_community.activity.CommunityPostPublicActivity
import com.ralnenor.module_community.fragment.ActivitiesFragment
import com.ralnenor.module_community.fragment.CircleTypeListFragment
import com.ralnenor.module_community.fragment.SelectCircleFragment
import com.ralnenor.module_community.fragment.SelectTopicFragment
import com.ralnenor.module_community.fragment.ServiceFragment
import com.ralnenor.module_community.fragment.SquareActivityMoreListFragment
import com.ralnenor.module_main.fragment.MessageFragment

/**
 * The route table of the community windows (Constant.ShowWindow / Constant.ShowFragment paths), registered with
 * ARouter at run time in place of annotation-generated groups, which ARouter finds only by scanning an installed
 * APK. Call register() once, before ARouter.init: it also registers ARouter's own service group, so that init
 * sets up the interceptor service that activity navigation goes through.
 * /postSignUp/public/aty has no screen in the tree and stays unbound.
 */
object CommunityRoutes {

    private val routes = listOf(
        Constant.ShowWindow.PUBLIC_POST_ATY.path to CommunityPostPublicActivity::class.java,
        Constant.ShowWindow.PUBLIC_POST_TEXT_ATY.path to CommunityPostByTextPublicActivity::class.java,
        Constant.ShowWindow.PUBLIC_POST_IMAGE_ATY.path to CommunityPostByImagePublicActivity::class.java,
        Constant.ShowWindow.PUBLIC_CIRCLE_ATY.path to CommunityCirclePublicActivity::class.java,
        Constant.ShowWindow.SIGN_UP_ATY.path to CommunityPostBySignUpActivity::class.java,
        Constant.ShowFragment.SELECT_CIRCLE_FRAGMENT.path to SelectCircleFragment::class.java,
        Constant.ShowFragment.SELECT_TOPIC_FRAGMENT.path to SelectTopicFragment::class.java,
        Constant.ShowFragment.SQUARE_ACTIVITY_MORE_FRAGMENT.path to SquareActivityMoreListFragment::class.java,
        Constant.ShowFragment.MY_ACTIVITY_FRAGMENT.path to ActivitiesFragment::class.java,
        Constant.ShowFragment.SERVICE_CENTRE_FRAGMENT.path to ServiceFragment::class.java,
        Constant.ShowFragment.CIRCLE_TYPE_LIST_FRAGMENT.path to CircleTypeListFragment::class.java,
        Constant.ShowFragment.MESSAGE_CENTRE_FRAGMENT.path to MessageFragment::class.java
    )

    fun register() {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // One group per call; the group is the path's first segment, as ARouter reads it from the path.
        routes.forEach { (path, cls) ->
            val type = if (android.app.Activity::class.java.isAssignableFrom(cls)) RouteType.ACTIVITY else RouteType.FRAGMENT
            val group = path.split("/")[1]
            LogisticsCenter.addRouteGroupDynamic(group) { atlas ->
                atlas[path] = RouteMeta.build(type, cls, path, group, -1, Int.MIN_VALUE)
            }
        }
    }
}
