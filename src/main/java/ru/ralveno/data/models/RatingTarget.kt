/*
 * Rating subjects, each with a lowercase value and an uppercase channel name.
 */
package ru.ralveno.data.models

enum class RatingTarget(val value: String, val channel: String) {

    AGENT("agent", "AGENT"),
    BOT("bot", "BOT"),
    CES("ces", "CES")
}
