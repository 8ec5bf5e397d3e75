/*
 * Serializable topic record that also implements InsertData. It supplies its title as display
 * text, its JSON form as upload text and a fixed display color. Equality and hashing use only
 * topicTitle and id, so two records with the same pair count as the same topic.
 */
package com.ralnenor.module_main.model

import android.graphics.Color
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_community.view.et.InsertData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

class HotTopicModel : Serializable, InsertData  {
    var active = false
        private set
    var available = false
        private set
    var backgroundImage: String? = null
        private set
    var coverImage: String? = null
        private set
    var createTime: String? = null
        private set
    var discussNum: String = ""
    var followNum = 0
        private set
    /**
     * When Gson reads this class, it accepts either "id" or "topicId" as the JSON key.
     */
    @SerializedName(value = "id", alternate = ["topicId"])
    var id: String = ""
    var isDelete = false
        private set
    var isHeated = false
        private set
    var attention = false
    var readNum: String = ""
    var sort = 0
        private set
    var top = false
        private set
    var official = false
        private set
    var topicLead: String? = null
        private set
    var topicPresenter: String? = null
        private set
    var topicTitle: String? = null
    var shareUrl: String? = null
        private set
    /**
     * 发送话题时的标题
     */
    var text:String? = null
    var is_official:Int = 0
    var mark: Int = 0//  话题标签：1：普通话题，2：征稿活动，3：活动结束 4:报道提醒

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Because exact classes are compared, a subclass instance never equals a plain
        // HotTopicModel.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as HotTopicModel
        return if (topicTitle != that.topicTitle || id != that.id) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so hash-based sets and maps stay
        // consistent.
        return Objects.hash(topicTitle, id)
    }

    override fun showText(): String {
        // A null title yields the text "null", not an empty string.
        return topicTitle.toString()
    }


    override fun uploadFormatText(): String {
        return this.toJsonStr()

    }

    override fun color(): Int {
        return Color.parseColor("#1687D9")
    }
}
