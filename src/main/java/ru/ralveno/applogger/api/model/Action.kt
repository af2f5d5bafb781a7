/*
 * Gson wire names for user actions: each constant is written and read as the string in its
 * SerializedName, not as its Kotlin name.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

enum class Action {
    /**
     * Gson's default enum adapter reads an unmatched string as null, so unrecognized actions do
     * not fall back to UNKNOWN.
     */
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("enterValue")
    ENTER_VALUE,

    @SerializedName("choose")
    CHOOSE,

    @SerializedName("tap")
    TAP,

    @SerializedName("longtap")
    LONG_TAP,

    @SerializedName("swipe")
    SWIPE,

    @SerializedName("rotate")
    ROTATE,

    @SerializedName("pull2refresh")
    PULL_TO_REFRESH,

    @SerializedName("on")
    ON,

    @SerializedName("off")
    OFF,

    @SerializedName("swipeUp")
    SWIPE_UP,

    @SerializedName("swipeDown")
    SWIPE_DOWN,

    @SerializedName("swipeLeft")
    SWIPE_LEFT,

    @SerializedName("swipeRight")
    SWIPE_RIGHT
}
