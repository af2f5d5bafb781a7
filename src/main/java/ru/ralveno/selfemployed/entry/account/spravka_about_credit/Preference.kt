/*
 * Lists two statement kinds as a parcelable single-choice action, each with a fixed display title.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import kotlinx.parcelize.Parcelize
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.SingleChooserAction

@Parcelize
enum class Preference : SingleChooserAction {
    INCOMESTATEMENT {
        override val title: String get() = "Справка о доходах"
    },
    REGISTRATIONSTATEMENT {
        override val title: String get() = "Справка о постановке на учёт"
    }
}
