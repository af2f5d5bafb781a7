/*
 * Gives the fork screen a presenter that adds nothing to RxPresenter.
 */
package ru.ralveno.ui.pensiontransfer.forkscreen

import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.base.mvp.RxPresenter

class ForkScreenPresenter : RxPresenter<IView>()
