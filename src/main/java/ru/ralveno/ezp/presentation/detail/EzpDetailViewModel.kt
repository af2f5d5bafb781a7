/*
 * Loads one detail record as soon as it is created, turns it into screen state, and exposes
 * navigation as one-off route events. Clicking the primary button emits its link and arms a flag,
 * so the next resume of the observed lifecycle loads the data again.
 */
package ru.ralveno.ezp.presentation.detail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.ezp.data.models.EzpDetailResponseModel
import ru.ralveno.ezp.domain.interactors.EzpInteractor
import ru.ralveno.ezp.presentation.detail.models.EzpDetailRoutingState
import ru.ralveno.ezp.presentation.detail.models.EzpDetailUiState
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.ezp.presentation.detail.models.mappers.EzpDetailResponseToUiContentItemsMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel

internal class EzpDetailViewModel(
    private val letterId: String,
    private val ezpDetailResponseToUiContentItemsMapper: EzpDetailResponseToUiContentItemsMapper,
    private val ezpInteractor: EzpInteractor
) : BaseViewModel(), DefaultLifecycleObserver {

    // Флаг повторного возвращения на текущую вью после перехода по ссылке кнопки
    private var needsReload = false

    private val mutableState = MutableLiveData<EzpDetailUiState>()
    val state: LiveData<EzpDetailUiState> = mutableState

    private val routeEvents = SingleLiveEvent<EzpDetailRoutingState>()
    val routeState: LiveData<EzpDetailRoutingState> = routeEvents

    /**
     * Loading starts at construction, before any view observes state; LiveData keeps the last
     * value for observers that attach later.
     */
    init {
        loadDetail()
    }

    private fun loadDetail() {
        val single = ezpInteractor.fetchDetail(letterId)
            .subscribeOn(Schedulers.computation())
            .map {
                EzpDetailUiState(
                    title = it.title,
                    content = ezpDetailResponseToUiContentItemsMapper.map(it),
                    primaryButtonState = it.parameters.firstOrNull { it.type == EzpDetailResponseModel.Parameter.Type.PAYMENT_BUTTON }?.let {
                        EzpDetailUiState.ButtonState(
                            text = "${it.label} ₽",
                            tag = it.value
                        )
                    }
                )
            }

        subscribeLoadingSingleSource(single, { mutableState.value = it })
    }

    private fun reloadIfPending() {
        if (needsReload) {
            loadDetail()
            // The flag clears right after the load is started, so one return triggers exactly one
            // reload.
            needsReload = false
        }
    }

    fun onCloseRequested() {
        routeEvents.value = EzpDetailRoutingState.Close
    }

    fun openDocument(item: EzpUiItem) {
        // Items of other kinds are ignored.
        if (item is EzpUiItem.Document) {
            routeEvents.value = EzpDetailRoutingState.ToDocumentView(item.title.toString(), item.url)
        }
    }

    fun onButtonClicked(command: EzpDetailUiState.ButtonState) {
        (command.tag?.toString())?.let {
            routeEvents.value = EzpDetailRoutingState.ToUrl(it)
            needsReload = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        reloadIfPending()
    }
}
