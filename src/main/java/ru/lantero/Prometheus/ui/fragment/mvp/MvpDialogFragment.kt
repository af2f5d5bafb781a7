package ru.lantero.Prometheus.ui.fragment.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.ralveno.ui.base.mvp.MvpPresenter
import ru.ralveno.ui.base.mvp.MvpView

/**
 * Dialog fragment with an MvpPresenter: the presenter is created in onCreate, gets this fragment
 * as its view once the view exists and is detached when the view goes.
 */
abstract class MvpDialogFragment<V : MvpView, P : MvpPresenter<V>> : DialogFragment(), MvpView {

    /** Created in onCreate; reading it earlier throws. */
    lateinit var presenter: P
        private set

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unchecked: a subclass must implement V itself.
        @Suppress("UNCHECKED_CAST")
        presenter.attachView2(this as V)
    }

    override fun onDestroyView() {
        presenter.detachView(retainInstance)
        super.onDestroyView()
    }
}
