/*
 * Declares the presenter contract for the reset-PIN screen, bound to IResetPinView.
 */
package ru.ralveno.ui.contract.card.resetpin

import ru.ralveno.ui.base.mvp.IPresenter

interface IResetPinPresenter : IPresenter<IResetPinView>
