/*
 * Declares the four landing variants; the presenter calls one of them when the view attaches.
 */
package ru.ralveno.ui.pensiontransfer.landingpage

import ru.ralveno.ui.base.mvp.IView

interface PensionTransferLandingPageView : IView {

    fun showFullClientContent()
    fun showNotFullClientStub()
    fun showOnlyTransferInfo()
    fun showNonPensionerLanding()
}
