/*
 * Room entity for one row of the Conversation table, holding a chat's summary state: target,
 * latest message, unread count, pin and notification flags, plus player, vip and country fields
 * added by later schema versions. Read-only derived properties turn the stored strings and status
 * into flags and a display summary on each access. equals and hashCode cover every stored field,
 * comparing latestMessage through toJsonOrEmpty() rather than by MessageContent's own equality.
 */
package io.message.chat.db.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.res.chat.summary.MessageSummary
import app.coroutine.toJsonOrEmpty
import io.rong.imlib.model.Conversation.ConversationNotificationStatus
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Message.SentStatus
import io.rong.imlib.model.MessageContent

@Keep
@Entity(tableName = "Conversation")
class Conversation {
  var conversationType: ConversationType = ConversationType.PRIVATE
  /**
   * targetId alone is the primary key and is not generated, so two conversations with the same
   * targetId but different conversationType map to the same row.
   */
  @PrimaryKey(autoGenerate = false) var targetId: String = ""
  var userHead: String? = null
  var userName: String? = null
  var conversationTitle: String? = null
  var unreadMessageCount: Int = 0
  var isTop: Boolean = false
  var sentStatus: SentStatus? = null
  var receivedTime: Long = 0
  var sentTime: Long = 0
  var objectName: String? = null
  var senderUserId: String? = null
  var latestMessageId: Int = 0
  var latestMessage: MessageContent? = null
  var draft: String? = null
  var notificationStatus: ConversationNotificationStatus? = null
  var isTemp = false

  /**
   * Rows migrated from before version 2 hold null here rather than "0", because the column was
   * added without a default; isPlayer treats null like "0".
   */
  var playerType: String? = "0"
  var vip: String? = "" //vip类型字符串
  var countryCode: String? = ""
  var country: String? = ""

  /**
   * Recomputed from latestMessage on every read; a null latestMessage is passed straight to
   * summarize.
   */
  val summary: CharSequence
    get() = MessageSummary.summarize(latestMessage)

  /**
   * Examples: null or "" gives false, "0" gives false, "1" gives true, and any other non-empty
   * string also counts as a player.
   */
  val isPlayer: Boolean
    get() = !playerType.isNullOrEmpty() && (playerType != "0")

  /**
   * Any non-empty vip string counts, so both the default "" and a migrated null give false.
   */
  val isVip: Boolean
    get() = !vip.isNullOrEmpty()

  val isDoNotDisturb: Boolean
    get() = notificationStatus == ConversationNotificationStatus.DO_NOT_DISTURB

  /**
   * The javaClass check rejects subclasses as well as other types. latestMessage is compared
   * through toJsonOrEmpty(), so two distinct MessageContent objects with the same output count as
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (javaClass != other?.javaClass) return false

    other as Conversation

    if (conversationType != other.conversationType) return false
    if (targetId != other.targetId) return false
    if (conversationTitle != other.conversationTitle) return false
    if (userHead != other.userHead) return false
    if (unreadMessageCount != other.unreadMessageCount) return false
    if (isTop != other.isTop) return false
    if (sentStatus != other.sentStatus) return false
    if (receivedTime != other.receivedTime) return false
    if (sentTime != other.sentTime) return false
    if (objectName != other.objectName) return false
    if (senderUserId != other.senderUserId) return false
    if (userName != other.userName) return false
    if (latestMessageId != other.latestMessageId) return false
    if (latestMessage.toJsonOrEmpty() != other.latestMessage.toJsonOrEmpty()) return false
    if (draft != other.draft) return false
    if (notificationStatus != other.notificationStatus) return false
    if (isTemp != other.isTemp) return false
    if (playerType != other.playerType) return false
    if (vip != other.vip) return false
    if (countryCode != other.countryCode) return false
    if (country != other.country) return false
    return true
  }

  /**
   * Hashes the same fields that equals compares, in a different order, so equal conversations
   * always hash equally; latestMessage goes through toJsonOrEmpty() to match equals.
   */
  override fun hashCode(): Int {
    var result = conversationType.hashCode()
    result = 31 * result + targetId.hashCode()
    result = 31 * result + (conversationTitle?.hashCode() ?: 0)
    result = 31 * result + (userHead?.hashCode() ?: 0)
    result = 31 * result + unreadMessageCount
    result = 31 * result + isTop.hashCode()
    result = 31 * result + isTemp.hashCode()
    result = 31 * result + (playerType?.hashCode() ?: 0)
    result = 31 * result + (vip?.hashCode() ?: 0)
    result = 31 * result + (country?.hashCode() ?: 0)
    result = 31 * result + (countryCode?.hashCode() ?: 0)
    result = 31 * result + (sentStatus?.hashCode() ?: 0)
    result = 31 * result + receivedTime.hashCode()
    result = 31 * result + sentTime.hashCode()
    result = 31 * result + (objectName?.hashCode() ?: 0)
    result = 31 * result + (senderUserId?.hashCode() ?: 0)
    result = 31 * result + (userName?.hashCode() ?: 0)
    result = 31 * result + latestMessageId
    result = 31 * result + (latestMessage.toJsonOrEmpty().hashCode())
    result = 31 * result + (draft?.hashCode() ?: 0)
    result = 31 * result + (notificationStatus?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Conversation(conversationType=$conversationType, targetId='$targetId', userHead=$userHead, userName=$userName, " +
        "conversationTitle=$conversationTitle, unreadMessageCount=$unreadMessageCount, isTop=$isTop, " +
        "sentStatus=$sentStatus, receivedTime=$receivedTime, sentTime=$sentTime, objectName=$objectName, " +
        "senderUserId=$senderUserId, latestMessageId=$latestMessageId, latestMessage=$latestMessage, " +
        "draft=$draft, notificationStatus=$notificationStatus, isTemp=$isTemp)"
  }
}
