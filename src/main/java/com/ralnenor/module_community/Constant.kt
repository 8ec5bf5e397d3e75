/*
 * Gathers the community module's shared constants: route paths, argument keys, integer codes for
 * list, activity and content kinds, refresh states, and a catalogue of server-tunable limits. Each
 * CommonParamType pairs a preference key with a built-in default. saveCommonParam writes a
 * server-sent value under that key, and the getCommonParam* functions read it back, falling back
 * to the default until a value has been saved. The value's shape decides which writer and reader
 * handle it: whole numbers, comma lists, plain strings or "min-max" ranges. A value must be read
 * with the same shape it was stored with.
 */
package com.ralnenor.module_community

import com.ralnenor.lib_base.utils.getPreferencesInt
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesInt
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.module_community.model.CommonParamModel

/**
 * Serves only as a namespace; nothing reads instance state, so the nested objects, enums and
 * companion functions are used without creating a Constant.
 */
class Constant {

    object HttpStatusCode {
        //网络请求返回值 200成功
        const val HTTP_STATUS_SUCCESS_CODE = 200
    }

    /**
     * Every path here appears again, character for character, as a ShowWindow or ShowFragment
     * entry, so a route renamed in one place must be renamed in the other for both names to keep
     * reaching the same screen.
     */
    object RouterPath {
        //发布帖子
        const val PUBLIC_POST_ATY = "/post/public/aty"

        //发布文字帖/论坛帖
        const val PUBLIC_POST_TEXT_ATY = "/postText/public/aty"

        //发布图片帖子
        const val PUBLIC_POST_IMAGE_ATY = "/postImage/public/aty"

        //发布报名帖
        const val PUBLIC_POST_SIGN_UP_ATY = "/postSignUp/public/aty"

        //发布圈子
        const val PUBLIC_CIRCLE_ATY = "/circle/public/aty"

        //发布报名
        const val SIGN_UP_ATY = "/singUp/public/aty"

        //选择发帖圈子
        const val SELECT_CIRCLE_FRAGMENT = "/selectCircle/public/frg"

        //圈子类型列表
        const val CIRCLE_TYPE_LIST_FRAGMENT = "/circleTypeList/public/frg"

        //选择发帖话题
        const val SELECT_TOPIC_FRAGMENT = "/selectTopic/public/frg"

        //广场活动更多
        const val SQUARE_ACTIVITY_MORE_FRAGMENT = "/squareActivityMore/public/frg"

        //我的活动
        const val MY_ACTIVITY_FRAGMENT = "/myActivity/public/frg"

        //客服中心
        const val SERVICE_CENTRE_FRAGMENT = "/service/centre/frg"

        //消息中心
        const val MESSAGE_CENTRE_FRAGMENT = "/message/centre/frg"
    }

    object ParameterType {
        //ARG_PARAM 类型
        const val MODEL = "model"
        const val MODEL_UUID = "model_uuid"

        //startForResult请求码
        const val REQUEST_CODE = "requestCode"
    }

    object ListType {
        /**
         * Codes run consecutively from 0x1001 to 0x1008; TopicSqureFrom reuses 0x1001 and 0x1002,
         * so these values are only distinct within their own group.
         */
        const val POST = 0x1001

        const val CIRCLE = 0x1002

        const val TOPIC = 0x1003

        const val USER = 0x1004

        const val ACTIVITY = 0x1005

        const val HOT_POST = 0x1006

        const val HOT_CIRCLE = 0x1007

        //用户帖子中心
        const val COMMUNITY_POST = 0x1008
    }

    /**
     * Codes 0x2000 to 0x2003 sit in a block apart from every other code group in this class.
     */
    object ActivityListType {
        //全部
        const val ALL = 0x2000

        //跟随
        const val FOLLOW = 0x2001

        //开始
        const val START = 0x2002

        //参与
        const val JOIN = 0x2003
    }

    object ProduceType {
        /**
         * Codes 0x4001 to 0x4006 keep content kinds apart from the list and activity code groups.
         */
        const val ARTICLE = 0x4001

        const val POST = 0x4002

        const val LIKED = 0x4003

        const val COLLECTED = 0x4004

        //用户帖子中心
        const val POST_CENTER = 0x4005

        //用户收藏话题
        const val COLLECTED_TOPIC = 0x4006
    }


    /**
     * 0x1010 and 0x1011 lie above every ListType code, so the two groups never collide even though
     * both begin with 0x10.
     */
    object ListDataType {
        //用户发布的帖子
        const val POST_BY_USER = 0x1010
        //用户收藏的话题
        const val COLLECT_TOPIC = 0x1011
    }

    /**
     * These values equal ListType.POST and ListType.CIRCLE, so a field holding one of these must
     * not also be compared against ListType codes.
     */
    object TopicSqureFrom {
        //ARG_PARAM 从首页进来
        const val FROM_HOME = 0x1001

        //从发帖页面进来
        const val FROM_CREATE_POST = 0x1002
    }

    /**
     * Each entry carries the same route string as the RouterPath constant of the same name, so a
     * caller can pick a fragment route by enum value instead of by raw string.
     */
    enum class ShowFragment(val path: String) {
        //选择发帖圈子
        SELECT_CIRCLE_FRAGMENT("/selectCircle/public/frg"),

        //选择发帖话题
        SELECT_TOPIC_FRAGMENT("/selectTopic/public/frg"),

        //广场活动更多
        SQUARE_ACTIVITY_MORE_FRAGMENT("/squareActivityMore/public/frg"),

        //我的活动
        MY_ACTIVITY_FRAGMENT("/myActivity/public/frg"),

        //客服中心
        SERVICE_CENTRE_FRAGMENT("/service/centre/frg"),

        //圈子类型列表
        CIRCLE_TYPE_LIST_FRAGMENT("/circleTypeList/public/frg"),

        //消息中心
        MESSAGE_CENTRE_FRAGMENT("/message/centre/frg")
    }

    /**
     * Same pairing as ShowFragment, but for the publishing activities; the path strings must stay
     * identical to their RouterPath twins.
     */
    enum class ShowWindow(val path: String) {
        //发布帖子
        PUBLIC_POST_ATY("/post/public/aty"),

        //发布文字帖/论坛帖
        PUBLIC_POST_TEXT_ATY("/postText/public/aty"),

        //发布图片帖子
        PUBLIC_POST_IMAGE_ATY("/postImage/public/aty"),

        //发布报名帖
        PUBLIC_POST_SIGN_UP_ATY("/postSignUp/public/aty"),

        //发布圈子
        PUBLIC_CIRCLE_ATY("/circle/public/aty"),

        //发布报名
        SIGN_UP_ATY("/singUp/public/aty")
    }

    //刷新状态
    enum class RefreshStatus {
        //刷新
        REFRESH,

        //加载更多
        LOADMORE,

        //没有更多数据了
        NO_MORE_DATA,

        //空布局
        EMPTY,

        //错误
        ERROR
    }

    /**
     * key names the stored preference, and detailValue is the default returned until a value is
     * saved. detailValue is always text, so numbers and ranges are parsed when read.
     */
    enum class CommonParamType(val key: String, val type: Int, val detailValue: String) {
        //圈子名称字数区间
        CIRCLE_NAME_WORD_NUM_RANGE("circle_name_word_num_range", 2, "3-10"),
        //圈子简介最大字数
        CIRCLE_DESC_MAX_WORD_NUM("circle_desc_max_word_num", 0, "100"),
        //圈子公告最大字数
        CIRCLE_NOTICE_CONTENT_MAX_WORD_NUM("circle_notice_content_max_word_num", 0, "200"),
        //出稿后在圈子，个人中心修改时间范围
        TOPIC_ALLOWED_MODIFICATION_TIME("topic_allowed_modification_time", 0,"31536000"),
        //圈子置顶最大个数
        CIRCLE_MAX_TOP_NUM("circle_max_top_num", 0, "3"),
        //上传图片的图片大小(单位KB)
        TOPIC_UPLOAD_PIC_MAX_FILE_SIZE("topic_upload_pic_max_filesize", 0, "8192"),
        //上传图片的图片类型
        TOPIC_UPLOAD_PIC_FILETYPE("topic_upload_pic_filetype", 1, "jpg,jpeg,png,gif"),
        //上传图片的个数
        TOPIC_WITH_PIC_MAX_NUM("topic_with_pic_max_num", 0, "9"),
        //上传视频的类型
        TOPIC_UPLOAD_VIDEO_FILETYPE("topic_upload_video_filetype", 1, "mp4"),
        //上传视频的个数
        TOPIC_WITH_VIDEO_MAX_NUM("topic_with_video_max_num", 0, "1"),
        //报名活动的最大人数
        ENROLL_ACTIVITY_MAX_PERSON_NUM("enroll_activity_max_person_num", 0, "100"),
        //视频长度区间，单位秒
        TOPIC_WITH_VIDEO_DURATION("topic_with_video_duration", 2, "5-120"),
        //视频录制长度区间，单位秒
        TOPIC_WITH_VIDEO_RECORD_DURATION("topic_with_video_record_duration", 2, "5-120"),
        //上传语音文件的个数
        TOPIC_WITH_AUDIO_MAX_NUM("topic_with_audio_max_num", 0, "1"),
        //帖子内容最大字数
        TOPIC_CONTENT_MAX_WORD_NUM("topic_content_max_word_num", 0, "8500"),
        //帖子标题字数区间
        TOPIC_TITLE_WORD_NUM_RANGE("topic_title_word_num_range", 2, "5-20"),
        //帖子标签个数
        TOPIC_SUBJECT_MAX_COUNT("topic_subject_max_count", 0, "10"),
        //评论内容字数最大限制
        COMMENT_CONTENT_MAX_WORD_NUM("comment_content_max_word_num", 0, "200"),
        //回复内容字数最大限制
        REPLY_CONTENT_MAX_WORD_NUM("reply_content_max_word_num", 0, "200"),
        //单个用户发表评论和回复的最大限制
        USER_REPLY_MAX_COUNT("user_reply_max_count", 0, "500"),

        //单个用户发表帖子的最大限制
        USER_TOPIC_MAX_COUNT("user_topic_max_count", 0, "500"),

        //单个用户发表评论的最大限制
        USER_COMMENT_MAX_COUNT("user_comment_max_count", 0,   "500"),
        //标签名称字数区间
        SUBJECT_NAME_WORD_NUM_RANGE("subject_name_word_num_range", 2, "2-20"),
        //标签名称是否去除前后空格
        SUBJECT_NAME_TRIM("subject_name_trim", 0, "true"),
        //标签名称校验无效字符规则
        SUBJECT_NAME_INVALID_CHAR("subject_name_invalid_char", 1, "#,@,＠,＃"),
        //搜索帖子,圈子的搜索结果分页大小
        SEARCH_TERM_PAGE_SIZE("search_term_page_size", 0, "2"),
        //单人单天活动投票数区间
        VOTE_ACTIVITY_PER_PERSON_PER_DAY_NUM_REANGE("vote_activity_per_person_per_day_num_range", 2, "1-10"),
        //分享出去后打开的页面(标签)
        SHARE_PAGE_SUBJECT_URL_TEMPLATE("share_page_subject_url_template", 0, "https://static.share-site.example/community-sharepage/index.html#/topic-share?subjectId={uuid}"),
        //分享出去后打开的页面(圈子)
        SHARE_PAGE_CIRCLE_URL_TEMPLATE("share_page_circle_url_template", 0, "https://static.share-site.example/community-sharepage/index.html#/circle-share?circleId={uuid}"),
        //分享出去后打开的页面(话题)
        SHARE_PAGE_TOPIC_URL_TEMPLATE("share_page_topic_url_template", 0, "https://static.share-site.example/community-sharepage/index.html#/article-share?topicId={uuid}"),
        //分享出去后打开的页面(用户)
        SHARE_PAGE_USER_URL_TEMPLATE("share_page_user_url_template", 0, "https://static.share-site.example/community-sharepage/index.html#/user-share?userId={uuid}"),
        //创建圈子是否需要认证
        CREATE_CIRCLE_AUTHENTICATION("circle_create_need_certification", 0, "true"),
        //创建帖子是否需要认证
        CREATE_POST_AUTHENTICATION("topic_submit_need_certification", 0, "true");

    }


    /**
     * The int, list, range and string readers cover disjoint groups, except SUBJECT_NAME_TRIM,
     * which both the list and string readers accept. saveCommonParam writes the sixteen integer
     * keys with putPreferencesInt and all others as strings, matching these readers.
     */
    companion object{

        //通过key获取int类型的CommonParamType值
        fun getCommonParamInt(commonParamType: CommonParamType): Int {
            // Only the sixteen whole-number limits are read here; every listed entry's default
            // parses as an integer, so detailValue.toInt() cannot throw.
            when(commonParamType){
                Constant.CommonParamType.CIRCLE_DESC_MAX_WORD_NUM,
                Constant.CommonParamType.CIRCLE_MAX_TOP_NUM,
                Constant.CommonParamType.CIRCLE_NOTICE_CONTENT_MAX_WORD_NUM,
                Constant.CommonParamType.TOPIC_UPLOAD_PIC_MAX_FILE_SIZE,
                Constant.CommonParamType.TOPIC_WITH_PIC_MAX_NUM,
                Constant.CommonParamType.TOPIC_WITH_VIDEO_MAX_NUM,
                Constant.CommonParamType.ENROLL_ACTIVITY_MAX_PERSON_NUM,
                Constant.CommonParamType.TOPIC_WITH_AUDIO_MAX_NUM,
                Constant.CommonParamType.TOPIC_SUBJECT_MAX_COUNT,
                Constant.CommonParamType.TOPIC_CONTENT_MAX_WORD_NUM,
                Constant.CommonParamType.COMMENT_CONTENT_MAX_WORD_NUM,
                Constant.CommonParamType.REPLY_CONTENT_MAX_WORD_NUM,
                Constant.CommonParamType.USER_REPLY_MAX_COUNT,
                Constant.CommonParamType.USER_TOPIC_MAX_COUNT,
                Constant.CommonParamType.USER_COMMENT_MAX_COUNT,
                Constant.CommonParamType.SEARCH_TERM_PAGE_SIZE ->{
                    // The default is parsed on every call, even when a saved value exists; for
                    // example, CIRCLE_MAX_TOP_NUM returns 3 until saveCommonParam has stored
                    // another count.
                    return getPreferencesInt(commonParamType.key,commonParamType.detailValue.toInt())
                }
                else ->{
                    // Any other type, such as a range or URL template, yields -1, a value none of
                    // the integer defaults take, so callers can tell an unsupported type from a
                    // real limit.
                    return -1
                }
            }

        }

        //数组类型，使用“,”分割
        fun getCommonParamAsString(commonParamType: CommonParamType): MutableList<String> {
            when(commonParamType){
                Constant.CommonParamType.SUBJECT_NAME_INVALID_CHAR -> {
                    // If the lookup returns null, an empty list is returned instead of a split
                    // result.
                    val strs = getPreferencesString(commonParamType.key,commonParamType.detailValue)
                        ?: return arrayListOf()
                    // Splits on bare commas with no trimming. The default "#,@,＠,＃" gives four
                    // one-character entries. An empty stored string gives a list holding one empty
                    // string, not an empty list.
                    return strs.split(",").toMutableList()
                }
                // These share the same comma split. TOPIC_UPLOAD_PIC_FILETYPE's default yields
                // [jpg, jpeg, png, gif], while SUBJECT_NAME_TRIM has no comma and so gives the
                // single entry "true".
                Constant.CommonParamType.TOPIC_UPLOAD_PIC_FILETYPE,
                Constant.CommonParamType.TOPIC_UPLOAD_VIDEO_FILETYPE,
                Constant.CommonParamType.SUBJECT_NAME_TRIM ->{
                    val strs = getPreferencesString(commonParamType.key,commonParamType.detailValue)
                        ?: return arrayListOf()
                    return strs.split(",").toMutableList()
                }
                else ->{
                    return arrayListOf()
                }
            }

        }

        //区间"2-20"
        fun getCommonParamRange(commonParamType: CommonParamType): MutableList<Int> {
            return when (commonParamType) {
                Constant.CommonParamType.TOPIC_WITH_VIDEO_DURATION,
                Constant.CommonParamType.TOPIC_WITH_VIDEO_RECORD_DURATION,
                Constant.CommonParamType.CIRCLE_NAME_WORD_NUM_RANGE,
                Constant.CommonParamType.VOTE_ACTIVITY_PER_PERSON_PER_DAY_NUM_REANGE,
                Constant.CommonParamType.SUBJECT_NAME_WORD_NUM_RANGE,
                Constant.CommonParamType.TOPIC_TITLE_WORD_NUM_RANGE -> {
                    // A null lookup gives an empty list, so callers receive either two bounds or
                    // none.
                    val strs = getPreferencesString(commonParamType.key, commonParamType.detailValue) ?: return arrayListOf()
                    // Splits on every hyphen, so the stored text must be two non-negative integers
                    // joined by one hyphen. A value without a hyphen makes parts[1] throw
                    // IndexOutOfBoundsException, and non-digits make toInt throw
                    // NumberFormatException.
                    val parts = strs.split("-")
                    val start: Int = parts[0].toInt()
                    val end: Int = parts[1].toInt()
                    // For TOPIC_TITLE_WORD_NUM_RANGE's default "5-20" this returns [5, 20],
                    // minimum first.
                    return arrayListOf(start, end)
                }
                else ->{
                    return arrayListOf()
                }
            }
        }

        //String类型值
        fun getCommonParamString(commonParamType: CommonParamType): String {
            // Returns stored text unparsed: the authentication flags come back as "true" by
            // default and TOPIC_ALLOWED_MODIFICATION_TIME as "31536000", leaving any conversion to
            // the caller.
            when(commonParamType){
                Constant.CommonParamType.SHARE_PAGE_SUBJECT_URL_TEMPLATE,
                Constant.CommonParamType.SHARE_PAGE_CIRCLE_URL_TEMPLATE,
                Constant.CommonParamType.SHARE_PAGE_TOPIC_URL_TEMPLATE,
                Constant.CommonParamType.SHARE_PAGE_USER_URL_TEMPLATE,
                Constant.CommonParamType.CREATE_CIRCLE_AUTHENTICATION,
                Constant.CommonParamType.CREATE_POST_AUTHENTICATION,
                Constant.CommonParamType.SUBJECT_NAME_TRIM,
                Constant.CommonParamType.TOPIC_ALLOWED_MODIFICATION_TIME ->{
                    // A null lookup falls back to the empty string, the same result as an
                    // unsupported type, so an empty return does not reveal which case occurred.
                    return getPreferencesString(commonParamType.key, commonParamType.detailValue) ?: return ""
                }
                else ->{
                    return ""
                }
            }
        }

        /**
         * Stores one server-sent parameter under its own key, choosing the writer by key so each
         * value is saved with the type its reader expects. Each of the 33 CommonParamType keys
         * falls in exactly one branch.
         */
        fun saveCommonParam(paramModel: CommonParamModel) {
            // Matching is on key strings, and this when has no else branch, so a key matching no
            // CommonParamType entry is not stored.
            when (paramModel.paramKey) {
                CommonParamType.CIRCLE_DESC_MAX_WORD_NUM.key,
                CommonParamType.CIRCLE_MAX_TOP_NUM.key,
                CommonParamType.CIRCLE_NOTICE_CONTENT_MAX_WORD_NUM.key,
                CommonParamType.TOPIC_UPLOAD_PIC_MAX_FILE_SIZE.key,
                CommonParamType.TOPIC_WITH_PIC_MAX_NUM.key,
                CommonParamType.TOPIC_WITH_VIDEO_MAX_NUM.key,
                CommonParamType.ENROLL_ACTIVITY_MAX_PERSON_NUM.key,
                CommonParamType.TOPIC_WITH_AUDIO_MAX_NUM.key,
                CommonParamType.TOPIC_CONTENT_MAX_WORD_NUM.key,
                CommonParamType.TOPIC_SUBJECT_MAX_COUNT.key,
                CommonParamType.COMMENT_CONTENT_MAX_WORD_NUM.key,
                CommonParamType.REPLY_CONTENT_MAX_WORD_NUM.key,
                CommonParamType.USER_REPLY_MAX_COUNT.key,
                CommonParamType.USER_TOPIC_MAX_COUNT.key,
                CommonParamType.USER_COMMENT_MAX_COUNT.key,
                CommonParamType.SEARCH_TERM_PAGE_SIZE.key -> {
                    // paramValue must parse as a whole number; text such as "3.5" or "" makes
                    // toInt throw, and nothing here catches it.
                    putPreferencesInt(paramModel.paramKey, paramModel.paramValue.toInt())
                }
                // Lists, flags, templates and the modification time are kept as raw text; lists
                // are split and flags are left unparsed only when read.
                CommonParamType.SUBJECT_NAME_INVALID_CHAR.key,
                CommonParamType.TOPIC_UPLOAD_PIC_FILETYPE.key,
                CommonParamType.TOPIC_UPLOAD_VIDEO_FILETYPE.key,
                CommonParamType.SUBJECT_NAME_TRIM.key,
                CommonParamType.SHARE_PAGE_SUBJECT_URL_TEMPLATE.key,
                CommonParamType.SHARE_PAGE_CIRCLE_URL_TEMPLATE.key,
                CommonParamType.SHARE_PAGE_TOPIC_URL_TEMPLATE.key,
                CommonParamType.SHARE_PAGE_USER_URL_TEMPLATE.key,
                CommonParamType.CREATE_CIRCLE_AUTHENTICATION.key,
                CommonParamType.CREATE_POST_AUTHENTICATION.key,
                CommonParamType.TOPIC_ALLOWED_MODIFICATION_TIME.key
                -> {
                    putPreferencesString(paramModel.paramKey, paramModel.paramValue)
                }
                // Ranges are stored as raw "min-max" text and only split into numbers by
                // getCommonParamRange, so a malformed range saves without error and fails when
                // read.
                CommonParamType.CIRCLE_NAME_WORD_NUM_RANGE.key,
                CommonParamType.VOTE_ACTIVITY_PER_PERSON_PER_DAY_NUM_REANGE.key,
                CommonParamType.SUBJECT_NAME_WORD_NUM_RANGE.key,
                CommonParamType.TOPIC_WITH_VIDEO_RECORD_DURATION.key,
                CommonParamType.TOPIC_WITH_VIDEO_DURATION.key,
                CommonParamType.TOPIC_TITLE_WORD_NUM_RANGE.key -> {
                    putPreferencesString(paramModel.paramKey, paramModel.paramValue)
                }
            }
        }
    }
}
