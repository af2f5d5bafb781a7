/*
 * Chooses the update button's title and click handler, or disables the button.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

enum class UpdateStatus {
    CHECK, INSTALL, UPDATED
}
