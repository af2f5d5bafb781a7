/*
 * A view model on the self-employed base whose only member is a private ru-RU locale.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import java.util.Locale

import ru.ralveno.selfemployed.BaseSelfEmployedViewModel

class TimelineViewModel: BaseSelfEmployedViewModel() {

    companion object {
        private val russianLocale = Locale("ru", "RU")
    }
}
