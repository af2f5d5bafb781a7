/*
 * Marker view contract for the landing screen that adds nothing to IView.
 */
package ru.ralveno.ui.subscriptions

import ru.ralveno.ui.base.mvp.IView

interface SubscriptionsLandingView : IView {
}
