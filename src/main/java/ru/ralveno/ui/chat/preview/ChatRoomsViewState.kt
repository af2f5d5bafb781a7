/*
 * A sealed hierarchy of screen states and one-off events, where each variant carries only the data
 * that outcome needs.
 */
package ru.ralveno.ui.chat.preview

import ru.ralveno.data.models.ChatRoom
import ru.ralveno.ui.chat.adapter.item.Diffable

sealed class ChatRoomsViewState {
    data class ToAuthForResult(val hasPinCode: Boolean) : ChatRoomsViewState()
    data class SuccessPushChatRoom(val pushChatRoom: ChatRoom) : ChatRoomsViewState()

    /**
     * Payload-free variants are singleton objects, so every emission is the same instance.
     */
    object UpdateChatWidget: ChatRoomsViewState()

    data class ShowNotCancelableLoading(val isShow: Boolean) : ChatRoomsViewState()
    data class SignedInValue(val isSignedIn: Boolean) : ChatRoomsViewState()

    /**
     * isShowChatHeadsBanner defaults to true, so a list built without it still requests the
     * banner.
     */
    data class SuccessChatRooms(
        val listOfGroups: List<Diffable<*>>,
        val isShowChatHeadsBanner: Boolean = true
    ) : ChatRoomsViewState()

    object ShowChatHeadsDialogValue: ChatRoomsViewState()

    object ShowErrorDialog: ChatRoomsViewState()
}
