/*
 * Lists the marketing event type keys; each constant carries the string it shows when printed.
 */
package ru.ralveno.data.models.postbankdbo.model.marketingevents

enum class EventType(private val key: String) {
    START_ACTION("startAction"),
    CHANGE_START_PARAMS("changeStartParams"),
    PROCESS("process"),
    STORIES("Stories"),
    OPEN_PRODUCT("OpenProduct"),
    PAYMENTS("Payments"),
    PRODUCT("Product"),
    CHAT("Chat"),
    VDV("VDV"),
    ESIA_STORY("EsiaStory");

    /**
     * Returns key, not the constant name, so START_ACTION in a string template gives
     * "startAction".
     */
    override fun toString(): String = key
}
