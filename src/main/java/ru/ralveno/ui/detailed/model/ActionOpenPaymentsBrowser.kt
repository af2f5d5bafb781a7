/*
 * ActionType carrying a url string; as a plain class, equal urls do not make instances equal.
 */
package ru.ralveno.ui.detailed.model

class ActionOpenPaymentsBrowser(val url: String) : ActionType()
