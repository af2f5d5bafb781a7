/*
 * Gives each constant a fixed string id, which callers read through the id property.
 */
package ru.ralveno.data.models.chat

enum class ChatRoomExternalId(val id: String) {
    SPECIALLY_FOR_YOU("3"),
    REPORT_AND_STATEMENTS("16")
}
