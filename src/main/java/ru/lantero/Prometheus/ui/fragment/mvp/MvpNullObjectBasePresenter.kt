/*
 * Presenter base that keeps the attached view and, on detach, swaps it for a proxy so later
 * getView calls do not hit null; the logger is resolved from Koin on first access.
 */
package ru.lantero.Prometheus.ui.fragment.mvp

import java.lang.reflect.ParameterizedType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.ui.base.mvp.MvpPresenter
import ru.ralveno.ui.base.mvp.MvpView

@Deprecated("")
open class MvpNullObjectBasePresenter<V : MvpView?> : MvpPresenter<V>, KoinComponent {
    protected val logger: IAppLogger by inject()

    private var view: V? = null

    // Replaces an attached view with a no-op proxy of the view type given as the first type argument
    override fun detachView(retainInstance: Boolean) {
        // Only an attached view gets replaced, and retainInstance is not read. The cast needs a
        // class that directly extends this one with a concrete type argument; otherwise
        // genericSuperclass is not a ParameterizedType and the cast throws.
        if (view != null) {
            val clazz =
                (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<V>
            view = NoOp.createNoOpProxy(clazz)
        }
    }

    override fun attachView2(view: V) {
        this.view = view
    }

    /**
     * Throws only before attachView2; after a detach it returns the proxy.
     */
    fun getView(): V {
        view?.let {
            return it
        } ?: throw NullPointerException("MvpView reference is null. Have you called attachView()?")
    }
}
