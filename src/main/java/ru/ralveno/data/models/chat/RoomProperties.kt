/*
 * Holds six nullable Boolean flags for a chat room, and any of them may be null.
 */
package ru.ralveno.data.models.chat

data class RoomProperties(
	var inputAvailable: Boolean?,
	var replyAvailable: Boolean?,
	var longTapForwardChat: Boolean?,
	var longTapReply: Boolean?,
	var predictiveAvailable: Boolean?,
	var tagsAvailable: Boolean?
)
