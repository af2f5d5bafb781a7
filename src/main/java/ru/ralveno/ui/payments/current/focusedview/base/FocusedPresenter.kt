/*
 * Base presenter for a screen of named field wrappers held in a shared map. onWrapperUpdated turns
 * a changed wrapper into a view model through buildViewModel and passes it to render. Subclasses
 * choose which wrappers the view lists, and in what order, by overriding isIncluded and
 * getSortOrder.
 */
package ru.ralveno.ui.payments.current.focusedview.base

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import ru.ralveno.ui.base.mvp.RxPresenter

abstract class FocusedPresenter<V : FocusedView, ViewModel> : RxPresenter<V>(), KoinComponent {

    @JvmField protected val wrappers: MutableMap<String, BaseFocusedWrapper<*>> = HashMap()

    // When true, the view model is built and rendered on the calling thread
    protected open fun shouldRunAsync() = false

    abstract fun buildViewModel(
        wrapper: BaseFocusedWrapper<*>?
    ): ViewModel?

    abstract fun render(viewModel: ViewModel?)

    protected open fun isIncluded(it: BaseFocusedWrapper<*>): Boolean {
        // By default nothing is included, so the view gets empty lists unless a subclass overrides
        // this.
        return false
    }

    protected open fun getSortOrder(it: BaseFocusedWrapper<*>): Int? {
        return null
    }

    protected fun getWrappers(): MutableMap<String, BaseFocusedWrapper<*>> {
        return wrappers
    }

    fun onWrapperUpdated(wrapper: BaseFocusedWrapper<*>?) {
        wrapper?.let {
            runUpdate(wrapper)
        }
    }

    private fun runUpdate(wrapper: BaseFocusedWrapper<*>) {
        if (shouldRunAsync()) {
            render(buildViewModel(wrapper))
        } else {
            // Builds the view model on the computation scheduler and renders it on the main
            // thread. Errors are only logged, and the subscription is registered through
            // addDisposable.
            addDisposable(
                Observable
                    .fromCallable {
                        buildViewModel(wrapper)
                    }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        render(it)
                    }, {
                        Log.d("FocusedPresenter", "Error in processing", it)
                    })
            )
        }
    }

    private fun getSortedWrappers(): List<BaseFocusedWrapper<*>> {
        // sortedBy puts null sort keys first. Ties keep the HashMap iteration order, which is not
        // defined.
        return wrappers.values
            .toList()
            .filter { isIncluded(it) }
            .sortedBy { getSortOrder(it) }
    }

    protected fun notifyValuesChanged() {
        getView()?.showValues(getSortedWrappers())
    }

    open fun notifyItemChanged(name: String) {
        getView()?.showItems(
            getSortedWrappers().indexOf(wrappers[name]),
            getSortedWrappers()
        )
    }
}
