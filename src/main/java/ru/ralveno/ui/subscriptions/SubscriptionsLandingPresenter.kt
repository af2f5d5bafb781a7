/*
 * Presenter for the landing screen, with no state or methods beyond RxPresenter.
 */
package ru.ralveno.ui.subscriptions

import org.koin.core.component.KoinComponent
import ru.ralveno.ui.base.mvp.RxPresenter

class SubscriptionsLandingPresenter : RxPresenter<SubscriptionsLandingView>(), KoinComponent {

}
