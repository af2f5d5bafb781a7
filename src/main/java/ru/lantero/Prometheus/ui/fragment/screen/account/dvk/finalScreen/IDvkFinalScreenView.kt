/*
 * View contract the presenter drives: listener registration, status texts chosen by update flag,
 * and closing.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.finalScreen

import ru.ralveno.ui.base.mvp.IView

interface IDvkFinalScreenView : IView {

    fun setListener(listener: Listener)

    fun close()

    fun setStatusTexts(isUpdateAction: Boolean)

    interface Listener {
        fun onCloseTapped(isBottomBtn: Boolean)
    }
}
