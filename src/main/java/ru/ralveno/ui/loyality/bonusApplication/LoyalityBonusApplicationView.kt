/*
 * Marker view contract for the loyalty bonus application screen; it adds nothing to IView.
 */
package ru.ralveno.ui.loyality.bonusApplication

import ru.ralveno.ui.base.mvp.IView

interface LoyalityBonusApplicationView : IView
