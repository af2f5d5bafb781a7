/*
 * Kinds of chat room; by default Gson matches JSON strings to these constant names.
 */
package ru.ralveno.data.models.chat

enum class ChatRoomType {
    CHAT, MESSAGE, PROBLEM, STATE, UNSORTED;
}
