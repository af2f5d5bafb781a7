/*
 * Lists screen kinds with string keys; without SerializedName, Gson maps these by constant name,
 * not by key.
 */
package ru.ralveno.data.models

enum class ScreenType(val key: String) {
    CHOOSE_ACCOUNT("chooseAccount"),

    CHOOSE_PAY_SYSTEM("choosePaySystem")
}
