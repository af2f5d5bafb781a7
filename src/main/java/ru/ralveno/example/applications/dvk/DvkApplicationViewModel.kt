/*
 * Loads the DVK applications from the interactor on the calling thread and maps each one to a list
 * item model. It then publishes them through reduceState as a fresh view state. getLabels passes
 * the delegate's adapter-type creators on to the screen.
 */
package ru.ralveno.example.applications.dvk

import ru.ralveno.example.applications.dvk.domain.DvkApplicationInteractor
import ru.ralveno.example.applications.dvk.ui.delegates.DvkApplicationItemDelegate
import ru.ralveno.example.applications.dvk.ui.mapper.DvkApplicationModelToDvkApplicationUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ViewState

class DvkApplicationViewModel(
    private val dvkApplicationInteractor: DvkApplicationInteractor,
    private val dvkApplicationModelToDvkApplicationUIModelMapper: DvkApplicationModelToDvkApplicationUIModelMapper
) : BaseStateViewModel<DvkApplicationViewState>() {

    fun getLabels() = DvkApplicationItemDelegate.getAdapterTypeToCreator()

    fun loadApplications() {
        // A whole call replaces the previously shown items rather than adding to them.
        val applications = dvkApplicationInteractor.getDvkApplications().map {
            dvkApplicationModelToDvkApplicationUIModelMapper.map(it)
        }
        reduceState { buildState(applications, it) }
    }

    /**
     * The new state is built only from the mapped list, and items is a mutable copy of that list.
     */
    private fun buildState(
        applications: List<DvkApplicationItemDelegate.DvkApplicationItemAdapterType>,
        previousState: ViewState?
    ): DvkApplicationViewState = DvkApplicationViewState(
        items = applications.toMutableList(),
    )
}
