/*
 * Plain enum of button actions, carrying no key or other data.
 */
package ru.ralveno.data.models

enum class ButtonActions {
    MAP, SHOWCASE, DASHBOARD, STATUS
}
