/*
 * Room entity for one row of the Message table, recording a chat message's target, direction, send
 * state, timestamps, content and read flag. cloneMessage copies every field into a new instance.
 * equals and hashCode give value equality, with content compared through toJsonOrEmpty().
 */
package io.message.chat.db.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.coroutine.toJsonOrEmpty
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Message.MessageDirection
import io.rong.imlib.model.Message.SentStatus
import io.rong.imlib.model.MessageContent

@Keep
@Entity(tableName = "Message")
class Message {

  var targetId: String = ""
  @PrimaryKey(autoGenerate = false) var messageId: Int = 0
  var conversationType: ConversationType = ConversationType.PRIVATE
  var messageDirection: MessageDirection = MessageDirection.SEND
  var senderUserId: String? = null
  var sentStatus: SentStatus = SentStatus.SENDING
  var receivedTime: Long = 0
  var sentTime: Long = 0
  var readTime: Long = 0
  var objectName: String? = null
  var content: MessageContent? = null
  var extra: String? = null
  var uId: String? = null
  var isRead = false;

  /**
   * The copy is shallow: content is the same object reference in both messages, so changes made
   * inside that content object show in both. Reassigning a property on one copy does not affect
   * the other.
   */
  fun cloneMessage(): Message {
    val cloneMsg = Message().apply {
      this.targetId = this@Message.targetId
      this.messageId = this@Message.messageId
      this.conversationType = this@Message.conversationType
      this.messageDirection = this@Message.messageDirection
      this.senderUserId = this@Message.senderUserId
      this.sentStatus = this@Message.sentStatus
      this.receivedTime = this@Message.receivedTime
      this.sentTime = this@Message.sentTime
      this.readTime = this@Message.readTime
      this.objectName = this@Message.objectName
      this.content = this@Message.content
      this.extra = this@Message.extra
      this.uId = this@Message.uId
      this.isRead=this@Message.isRead
    }
    return cloneMsg
  }

  /**
   * isRead is not compared, so two messages that differ only in their read flag are equal. content
   * goes through toJsonOrEmpty() on both sides, null included.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Message

    if (targetId != other.targetId) return false
    if (messageId != other.messageId) return false
    if (conversationType != other.conversationType) return false
    if (messageDirection != other.messageDirection) return false
    if (senderUserId != other.senderUserId) return false
    if (sentStatus != other.sentStatus) return false
    if (receivedTime != other.receivedTime) return false
    if (sentTime != other.sentTime) return false
    if (readTime != other.readTime) return false
    if (objectName != other.objectName) return false
    if (content.toJsonOrEmpty() != other.content.toJsonOrEmpty()) return false
    if (extra != other.extra) return false
    if (uId != other.uId) return false
    return true
  }

  /**
   * Covers a subset of the fields equals checks, leaving out extra and isRead, which still keeps
   * equal messages hashing equally; null content contributes 0.
   */
  override fun hashCode(): Int {
    var result = targetId.hashCode()
    result = 31 * result + messageId
    result = 31 * result + conversationType.hashCode()
    result = 31 * result + messageDirection.hashCode()
    result = 31 * result + (senderUserId?.hashCode() ?: 0)
    result = 31 * result + sentStatus.hashCode()
    result = 31 * result + receivedTime.hashCode()
    result = 31 * result + sentTime.hashCode()
    result = 31 * result + readTime.hashCode()
    result = 31 * result + (objectName?.hashCode() ?: 0)
    result = 31 * result + (content?.toJsonOrEmpty()?.hashCode() ?: 0)
    result = 31 * result + (uId?.hashCode() ?: 0)
    return result
  }

}
