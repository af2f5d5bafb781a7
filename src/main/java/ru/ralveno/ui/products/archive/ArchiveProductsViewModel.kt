/*
 * Loads archived containers from ContractsRepository as soon as it is created and publishes them
 * as a Success state. reload repeats the load with the cache skipped. Header types and contract
 * removals go straight to the repository.
 */
package ru.ralveno.ui.products.archive

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class ArchiveProductsViewModel(
    private val contractsRepository: ContractsRepository
) : BaseViewModel() {

    /**
     * Private and mutable, exposed read-only as state. A new observer gets the latest value.
     */
    private val stateLiveData = MutableLiveData<ArchiveProductsViewState>()
    val state: LiveData<ArchiveProductsViewState>
        get() = stateLiveData

    init {
        loadContainers(false)
    }

    /**
     * The result is cast unchecked to a list Single. The error callback does nothing, so a failed
     * load leaves the previous state in place.
     */
    private fun loadContainers(skipCache: Boolean) {
        (contractsRepository.getArchiveContainersList(skipCache) as Single<List<BaseModelContainer<*>>>).subscribeLoadingSingleSource(
            { onContainersLoaded(it) },
            { }
        )
    }

    private fun onContainersLoaded(list: List<BaseModelContainer<*>>) {
        // setValue must run on the main thread, so this relies on the success callback being
        // delivered there.
        stateLiveData.value = Success(list)
    }

    fun setHeaderType(type: HeaderType) {
        contractsRepository.setHeaderType(type)
    }

    fun removeContract(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }

    fun reload() {
        loadContainers(true)
    }
}
