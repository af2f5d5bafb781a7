/*
 * Presenter for the loyalty bonus screen, with no behavior beyond RxPresenter.
 */
package ru.ralveno.ui.loyality.bonusApplication

import ru.ralveno.ui.base.mvp.RxPresenter

class LoyaltyBonusApplicationPresenter : RxPresenter<LoyalityBonusApplicationView>()
