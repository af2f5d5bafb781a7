/*
 * Connects a blur dialog fragment to an MVP presenter through an MvpDelegate, which it creates in
 * onCreate and forwards lifecycle events to. The presenter tag is built from the concrete class's
 * simple name, and the presenter is kept across recreation. The delegate attaches once the view
 * exists and is dropped in onDestroy, so later calls do nothing.
 */
package ru.lantero.Prometheus.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.base.mvp.IMvpDelegate
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.base.mvp.MvpDelegate

/**
 * Базовый класс для блюр-диалог-фрагментов с MVP-делегатом
 */
internal abstract class BaseBlurDialogFragmentView<V : IView, Presenter : IPresenter<V>, VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBlurDialogFragment<VB>(inflater), IView, IMvpDelegate.Callback<V, Presenter> {

    /**
     * Делегат, отвечающий за связь с презентером
     */
    private var mvpDelegate: IMvpDelegate? = null

    /**
     * Тэг презентера, построенный по имени класса фрагмента
     */
    override fun getPresenterTag(): String = "Presenter_%s".format(this::class.java.simpleName)

    /**
     * Флаг, показывающий что активити завершается
     * или фрагмент удаляется
     */
    override fun isActivityGone(): Boolean = requireActivity().isFinishing || isRemoving

    /**
     * Unchecked cast: a subclass must itself implement V, or a ClassCastException appears where
     * the result is used as V.
     */
    override fun getViewReference(): V = this as V

    /**
     * Флаг сохранения презентера
     */
    override fun isPresenterRetained(): Boolean = true

    fun getPresenter(): IPresenter<*>? {
        return mvpDelegate?.getPresenter()
    }

    /**
     * Если true, то не вызывать mvpDelegate.attach()
     */
    private fun shouldSkipPresenterAttach() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() means the delegate can only be built once the fragment is attached,
        // which holds by onCreate.
        mvpDelegate = MvpDelegate(requireActivity(), this)
            .also {
                it.onCreate(savedInstanceState)
            }
    }

    /**
     * The delegate is destroyed before the superclass and then cleared, so any later lifecycle
     * call skips it.
     */
    override fun onDestroy() {
        mvpDelegate?.onDestroy()
        mvpDelegate = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        mvpDelegate?.onDestroyView()
        super.onDestroyView()
    }

    override fun onPause() {
        mvpDelegate?.onPause()
        super.onPause()
    }

    override fun onResume() {
        // The delegate sees resume before the superclass runs, the same order as in onPause.
        mvpDelegate?.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mvpDelegate?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // shouldSkipPresenterAttach always returns false, so attach runs on every view creation,
        // including each recreation of the view.
        if (shouldSkipPresenterAttach().not()) {
            mvpDelegate?.attach()
        }
    }
}
