/*
 * Keeps an editable copy of the total balance widget settings and publishes it to the screen
 * through four LiveData streams. The constructor maps the response once into initialModel and
 * copies it into currentModel. toggleGroup and setItemChecked change collapse or check state and
 * then call updateViewState, which rebuilds the list, the amounts and the save button. The button
 * stays enabled while currentModel differs from initialModel. save sends currentModel, reloads the
 * settings, and on success makes the saved state the new initialModel.
 */
package ru.ralveno.ui.products.total_balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.widgets.TotalBalanceBalancesSaveModel
import ru.ralveno.data.models.widgets.TotalBalanceProductsSaveModel
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.products.total_balance.common.groupByCurrency
import ru.ralveno.ui.products.total_balance.data.TotalBalanceHelpFullModel
import ru.ralveno.ui.products.total_balance.data.TotalBalanceResponseToTotalBalanceHelpFullModelMapper
import ru.ralveno.ui.products.total_balance.dialogs.TotalBalanceSettingsStatus
import ru.ralveno.ui.products.total_balance.groups.mapper.TotalBalanceResponseToTotalBalanceGroupsMapper
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * ViewModel настройки общего остатка
 */
class TotalBalanceSettingsViewModel internal constructor(
    private val balanceRepository: TotalBalanceRepository,
    private val contractsRepository: ContractsRepository,
    private val helpFullMapper: TotalBalanceResponseToTotalBalanceHelpFullModelMapper,
    private val groupsMapper: TotalBalanceResponseToTotalBalanceGroupsMapper,
    private val response: TotalBalanceSettingsResponseModel
) : BaseViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class and exposed read-only through
     * the property after it.
     */
    private val dataState = MutableLiveData<ShowData>() // состояние отображения списка продуктов
    val viewData: LiveData<ShowData> = dataState

    private val amountsState =
        MutableLiveData<ShowAllAmounts>() // состояние отображения allAmounts
    val amounts: LiveData<ShowAllAmounts> = amountsState

    private val saveButtonState =
        MutableLiveData<SaveButtonState>() // состояние кнопки сохранить
    val saveButton: LiveData<SaveButtonState> = saveButtonState

    private val statusDialogState =
        MutableLiveData<ShowStatusDialog>() // состояние диалога статуса сохранения
    internal val statusDialog: LiveData<ShowStatusDialog> = statusDialogState

    /**
     * initialModel is the last loaded or saved state and currentModel is the edited one; changes
     * replace currentModel with a copy, so initialModel keeps the old values for comparison.
     */
    private var initialModel: TotalBalanceHelpFullModel
    private var currentModel: TotalBalanceHelpFullModel

    init {
        initialModel = helpFullMapper.map(response)
        // Starting equal keeps the save button disabled until something is edited.
        currentModel = initialModel.copy()
    }

    /**
     * Обновление состояния ui
     */
    fun refresh() {
        updateViewState()
    }

    /**
     * Раскрытие/скрытие группы
     */
    fun toggleGroup(group: AdapterType, collapse: Boolean) {
        // Only the collapse flag is stored, keyed by the item's key as a string; currentModel is
        // not touched, so the save button is unaffected.
        balanceRepository.setWidgetCollapsed(group.key().toString(), collapse)
        updateViewState()
    }

    /**
     * Отметка/снятие отметки группы или отдельного продукта
     */
    fun setItemChecked(item: AdapterType, isChecked: Boolean) {
        // The key is matched against both group ids and item agreement ids; if no group matches,
        // the method returns without updating the view.
        val key = item.key().toString()
        // Находим содержащую продукт группу
        val groupToChange =
            currentModel.balances.firstOrNull { model ->
                model.id == key || model.items.any { it.agreementId == key }
            } ?: return
        // Выполняем изменение чекбоксов в продуктах группы
        val updatedItems = if (groupToChange.id == key) {
            // Обработка случая, когда отмечается группа
            groupToChange.items.map { it.copy(active = isChecked) }
        } else {
            // Обработка случая, когда отмечается отдельный продукт
            groupToChange.items.map {
                if (it.agreementId == key) {
                    it.copy(active = isChecked)
                } else {
                    it
                }
            }
        }
        // The group amount is rebuilt from the updated items, and the group stays active while at
        // least one item is; unchecking its last active item makes the group inactive.
        val updatedAmount = updatedItems.groupByCurrency()
        val hasActiveItems = updatedItems.any { it.active }
        // Новое состояние группы
        val groupChanged = groupToChange.copy(
            items = updatedItems,
            active = hasActiveItems,
            amount = updatedAmount,
        )
        val updatedGroups = currentModel.balances.map {
            if (it.id == groupChanged.id) {
                groupChanged
            } else {
                it
            }
        }
        // A new model that differs from initialModel enables the save button in updateViewState.
        currentModel = currentModel.copy(balances = updatedGroups)
        updateViewState()
    }

    /**
     * Сохранение изменений на сервере
     */
    fun save() {
        (
            balanceRepository.saveWidgetsSettings(
                WidgetsUserSettingsSaveModel(
                    balances =
                        currentModel.balances.map {
                            // Saving runs first, and loadUserSettings runs only after it
                            // completes; on success initialModel becomes a copy of currentModel,
                            // so the button turns off, while on failure both models stay unchanged
                            // and the button stays enabled.
                            TotalBalanceBalancesSaveModel(
                                type = it.type,
                                active = it.active
                            )
                        },
                    items =
                        currentModel.balances.flatMap { balance ->
                            balance.items.map {
                                TotalBalanceProductsSaveModel(
                                    agreementId = it.agreementId,
                                    active = it.active
                                )
                            }
                        }
                )
            ).andThen(
                balanceRepository.loadUserSettings()
            ).map { totalBalanceResponseModel ->
                buildAmountText(totalBalanceResponseModel)
            }).subscribeLoadingSingleSource(
            success = {
                // В случае успеха отображаем нижнюю часть с allAmounts
                contractsRepository.getDepositsSubject().onNext(true)
                currentModel = currentModel.copy(amounts = it)
                initialModel = currentModel.copy()
                updateViewState()
                statusDialogState.value = ShowStatusDialog(TotalBalanceSettingsStatus.SUCCESS)
            },
            failure = {
                statusDialogState.value = ShowStatusDialog(TotalBalanceSettingsStatus.FAIL)
            }
        )
    }

    /**
     * Uses the same mapper as init but keeps only the amounts, so currentModel keeps its edited
     * balances.
     */
    private fun buildAmountText(response: TotalBalanceSettingsResponseModel) =
        helpFullMapper.map(response).amounts

    /**
     * Обновление состояния всех элементов
     */
    private fun updateViewState() {
        // Обновляем список с аккордеонами
        val displayableList = groupsMapper.map(currentModel)
        // LiveData.value may only be set on the main thread, so every caller of this method must
        // run there.
        amountsState.value = ShowAllAmounts(
            totalBalance = currentModel.amounts
        )
        saveButtonState.value = SaveButtonState(enabled = initialModel != currentModel)
        // The toolbar title falls back to an empty value when bannerSettings or its shortName is
        // null.
        dataState.value = ShowData(
            items = displayableList,
            toolbarTitle = response.bannerSettings?.shortName.orEmpty()
        )
    }


}
