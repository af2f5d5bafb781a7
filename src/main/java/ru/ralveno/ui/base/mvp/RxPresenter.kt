package ru.ralveno.ui.base.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base presenter of the IView screens. It holds the attached view (null while detached) and the
 * subscriptions it starts; those are disposed with the presenter in onDestroy, not on detach, so
 * work started for a retained presenter survives the view being recreated.
 */
abstract class RxPresenter<V : IView> : IPresenter<V> {

    protected val subscriptions = CompositeDisposable()

    /** Another name subclasses use for [subscriptions]. */
    protected val compositeDisposable: CompositeDisposable
        get() = subscriptions

    protected var view: V? = null
        @JvmName("viewOrNull") get
        @JvmName("updateView") set

    /** The attached view, or null while none is attached. */
    fun getView(): V? = view

    /** Other names callers use for [getView]. */
    fun getViewState(): V? = view
    fun getAttachedView(): V? = view
    protected fun view(): V? = view

    fun addDisposable(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        subscriptions.dispose()
    }

    /** Called by screens that start their loading when they become visible; does nothing here. */
    open fun onStart() {}
}
