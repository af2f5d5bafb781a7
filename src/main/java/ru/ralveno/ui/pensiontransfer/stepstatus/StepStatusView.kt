/*
 * Step status screen contract: show an error or open a document Uri.
 */
package ru.ralveno.ui.pensiontransfer.stepstatus

import android.net.Uri

import ru.ralveno.ui.base.mvp.IView

interface StepStatusView : IView {
    fun showError()
    fun openUri(uri : Uri)
}
