/*
 * Base MVP fragment that inflates a view binding with the factory passed to the constructor and
 * forwards its lifecycle to an MvpDelegate. The delegate is built in onCreate from the host
 * activity and this fragment as callback. It is null before onCreate and after onDestroy, so every
 * forward uses a safe call. Save, resume, pause and destroy reach the delegate before the
 * superclass does, and view creation reaches it after.
 */
package ru.ralveno.ui.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger

/**
 * Base view implementation
 *
 */
abstract class FragmentView<V : IView, Presenter : IPresenter<V>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), IView, IMvpDelegate.Callback<V, Presenter> {

    /**
     * Koin resolves this lazily on first access, so it is looked up only if a subclass logs.
     */
    protected val appLogger: IAppLogger by inject()

    private var mvpDelegate: IMvpDelegate? = null
    private var _binding: VB? = null

    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView, the only
     * time _binding is set.
     */
    protected val binding: VB
        get() = _binding!!

    @Suppress("UNCHECKED_CAST")
    override fun getViewReference(): V = this as V

    /**
     * A subclass named LoginFragment gets "Presenter_LoginFragment", and all instances of one
     * class share that tag.
     */
    override fun getPresenterTag(): String = "Presenter_${javaClass.simpleName}"

    override fun isPresenterRetained(): Boolean = true

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun isActivityGone(): Boolean = requireActivity().isFinishing || isRemoving

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mvpDelegate = MvpDelegate(requireActivity(), this).apply {
            onCreate(savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        return binding.root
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
        super.onDestroyView()
        _binding = null
        mvpDelegate?.onDestroyView()
    }

    override fun onDestroy() {
        mvpDelegate?.onDestroy()
        mvpDelegate = null
        super.onDestroy()
    }

    private fun shouldSkipViewCreated() = false

    fun getMvpDelegate() = mvpDelegate
    @Suppress("UNCHECKED_CAST") val presenter: Presenter? get() = mvpDelegate?.presenter as Presenter?
    fun isDelegateReady() = isResumed && mvpDelegate != null
}
