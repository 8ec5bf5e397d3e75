/*
 * Tells whether a news item belongs to a video collection, plus the collection's id, title and
 * size and the next item's id; private setters make every property read-only outside the class.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class VideoPackInfoModel : Serializable {
    /**
     * 0:不属于视频合辑（无下一个视频指引） 1:属于视频合辑（有下一个视频指引）
     */
    var is_video_pack:Int = 0
        /**
         * A missing value stays 0, which reads as not belonging to a collection.
         */
        private set
    /**
     * 合辑id
     */
    var nvpl_series_id: String? = null
        private set
    /**
     * 合辑标题
     */
    var title: String? = null
        private set
    /**
     * 合辑视频总数
     */
    var video_num:Int = 0
        private set
    /**
     * 下一篇新闻id：
    注意，当is_video_pack为0时，不要参考此参数
    当为已结束，也不要参考
     */
    var next_nid:Int = 0
        private set


}
