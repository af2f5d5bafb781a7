/*
 * Pairs each constant with its string parameter name, here only deeplinkUrl.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

enum class ButtonParams(val paramName: String) {
    DEEPLINK_URL("deeplinkUrl")
}
