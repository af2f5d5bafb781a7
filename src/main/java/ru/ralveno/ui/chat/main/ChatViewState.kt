/*
 * Lists every state and action the chat screen can be given, each subclass carrying only the data
 * for that case. Because the class is sealed, a `when` over it can cover every case without an
 * else branch, and adding a subclass makes such exhaustive `when` expressions fail to compile
 * until they handle it.
 */
package ru.ralveno.ui.chat.main

import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.PredictMessage
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.ui.widget.chat.InputMode

sealed class ChatViewState {

  /**
   * isPropertiesChanged defaults to false, so a plain config carries only the room model.
   */
  data class ChatRoomConfig(
    val chatRoomModel: ChatRoomModel,
    val isPropertiesChanged: Boolean = false
  ) : ChatViewState()

  data class ShowStubDialog(val message: String?) : ChatViewState()
  object ShowErrorDialog: ChatViewState()
  data class ShowAlarmDialog(val message: String) : ChatViewState()

  data class StartContentRoute(val isSignedIn: Boolean) : ChatViewState()
  data class SignedInValue(val isSignedIn: Boolean) : ChatViewState()
  data class PredictionMessages(val messages: List<PredictMessage>) : ChatViewState()

  /**
   * Unless a caller says otherwise, scrollBottom is true and inputAvailable is false.
   */
  data class ListOfChatMessages(
    val list: List<Diffable<*>>,
    val needToHideSpaceMessage: Boolean = false,
    val inputAvailable: Boolean = false,
    val scrollBottom: Boolean = true
  ) : ChatViewState()

  /**
   * Only isShow must be given; the comment stays optional and uses InputMode.DEFAULT unless set.
   */
  data class ShowCommentInput(
    val isShow: Boolean,
    val isCommentRequired: Boolean = false,
    val inputMode: InputMode = InputMode.DEFAULT
  ) : ChatViewState()

  /**
   * The message is always present, while url and fileName may be null.
   */
  data class DownloadFile(
    val chatMessage: ChatMessage,
    val url: String?,
    val fileName: String?,
  ) : ChatViewState()

  data class AudioPlaying(val isPlay: Boolean) : ChatViewState()
  data class BadgeCount(val count: Int) : ChatViewState()

  data class CopyToClipboard(val text: String) : ChatViewState()

  data class InputMessage(val message: String?) : ChatViewState()

  data class ShowNotCancelableLoading(val isShow: Boolean) : ChatViewState()

  object OpenGosuslugiInstruction : ChatViewState()

  /**
   * Holds the same Diffable items as ListOfChatMessages but has no hide, input or scroll flags.
   */
  data class MoreHistoryLoaded(val list: List<Diffable<*>>) : ChatViewState()

  data class OpenBrowser(val url: String) : ChatViewState()
}
