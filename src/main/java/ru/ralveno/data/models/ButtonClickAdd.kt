/*
 * Second set of button click types, each holding a fixed string key like ButtonClick.
 */
package ru.ralveno.data.models

enum class ButtonClickAdd(val key: String) {
    NEXT_POPUP("goToNextPopUp"),
    BACK_POPUP("goToBackPopUp"),
    SCREEN_CONFIGURATION("goToScreenConfiguration"),
    NEXT_SCREEN_CONFIGURATION("goToNextScreenConfiguration"),
    DETAILS("goToDetails")
}
