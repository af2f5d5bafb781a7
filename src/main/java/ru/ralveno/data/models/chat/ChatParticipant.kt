/*
 * Pairs a nickname that may be null with a ParticipantType; only the type can be reassigned.
 */
package ru.ralveno.data.models.chat

data class ChatParticipant(
    val nickname: String?,
    var type: ParticipantType,
)
