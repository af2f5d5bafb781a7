/*
 * Maps each send-link outcome, failure or success, to a drawable resource and a string resource.
 */
package ru.ralveno.profile.ui.email.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.ralveno.profile.R

enum class EmailSendUrlStatus(@DrawableRes val icon: Int, @StringRes val title: Int) {
    FAIL(R.drawable.k, R.string.s),
    SUCCESS(R.drawable.n, R.string.t)
}
