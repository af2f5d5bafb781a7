package ru.ralveno.example.applications.dvk

import ru.ralveno.example.applications.dvk.domain.DvkApplicationInteractor
import ru.ralveno.example.applications.dvk.ui.delegates.DvkApplicationItemDelegate
import ru.ralveno.example.applications.dvk.ui.mapper.DvkApplicationModelToDvkApplicationUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel

class DvkApplicationViewModel(
    private val dvkApplicationInteractor: DvkApplicationInteractor,
    private val dvkApplicationModelToDvkApplicationUIModelMapper: DvkApplicationModelToDvkApplicationUIModelMapper
) : BaseStateViewModel<DvkApplicationViewState>() {

    fun getLabels() = DvkApplicationItemDelegate.Labels.createPair()

    /**
     * This runs synchronously on the calling thread and maps each application one by one.
     */
    fun loadApplications() {
        val applications = dvkApplicationInteractor.getDvkApplications().map {
            dvkApplicationModelToDvkApplicationUIModelMapper.transform(it)
        }
        // Each load replaces the whole item list. Nothing from the previous state carries over.
        reduceState { buildState(applications, this) }
    }

    private fun buildState(
        applications: List<DvkApplicationItemDelegate.DvkApplicationItemAdapterType>,
        previousState: DvkApplicationViewState
    ): DvkApplicationViewState = DvkApplicationViewState(
        items = applications.toMutableList(),
    )
}
