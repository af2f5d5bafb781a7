/*
 * Who sent a message: client, agent, system or bot.
 */
package ru.ralveno.data.models.chat

enum class ParticipantType {
    CLIENT,
    AGENT,
    SYSTEM,
    BOT
}
