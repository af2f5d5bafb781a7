/*
 * Same MVP lifecycle forwarding as the binding-based fragment, for subclasses that build their own
 * view. An MvpDelegate created in onCreate receives view creation, save, resume, pause, view
 * teardown and destroy. Unlike the binding variant, onDestroyView calls the delegate before the
 * superclass, and the logger is private.
 */
package ru.ralveno.ui.base.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger

/**
 * Base view implementation
 *
 */
abstract class FragmentViewWithoutBinding<V : IView, Presenter : IPresenter<V>> : Fragment(), IView,
    IMvpDelegate.Callback<V, Presenter> {

    private val appLogger: IAppLogger by inject()

    private var mvpDelegate: IMvpDelegate? = null

    @Suppress("UNCHECKED_CAST")
    override fun getViewReference(): V = this as V

    override fun getPresenterTag(): String = "Presenter_${javaClass.simpleName}"

    override fun isPresenterRetained(): Boolean = true

    /**
     * True when the activity is finishing or this fragment is being removed.
     */
    override fun isActivityGone(): Boolean = requireActivity().isFinishing || isRemoving

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mvpDelegate = MvpDelegate(requireActivity(), this).apply {
            onCreate(savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!shouldSkipViewCreated()) {
            mvpDelegate?.onViewCreated()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mvpDelegate?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        mvpDelegate?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mvpDelegate?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mvpDelegate?.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mvpDelegate?.onDestroy()
        mvpDelegate = null
        super.onDestroy()
    }

    /**
     * Always false, so onViewCreated is always forwarded to the delegate.
     */
    private fun shouldSkipViewCreated() = false

    /**
     * Null before onCreate and after onDestroy, when the delegate is cleared.
     */
    @Suppress("UNCHECKED_CAST") val presenter: Presenter? get() = mvpDelegate?.presenter as Presenter?
}
