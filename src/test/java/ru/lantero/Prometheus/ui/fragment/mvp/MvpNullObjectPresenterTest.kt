package ru.lantero.Prometheus.ui.fragment.mvp

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralveno.ui.base.mvp.MvpView

/** A presenter whose view went away keeps working against a view that does nothing. */
class MvpNullObjectPresenterTest {

    interface CounterView : MvpView {
        fun show(count: Int)
        fun isShown(): Boolean
    }

    class CounterPresenter : MvpNullObjectBasePresenter<CounterView>()

    @Test
    fun detachedViewTurnsIntoANoOp() {
        val shown = mutableListOf<Int>()
        val presenter = CounterPresenter()
        presenter.attachView2(object : CounterView {
            override fun show(count: Int) { shown.add(count) }
            override fun isShown() = true
        })
        presenter.getView().show(1)
        presenter.detachView(false)
        presenter.getView().show(2)
        assertEquals(listOf(1), shown)
        assertEquals(false, presenter.getView().isShown())
    }
}
