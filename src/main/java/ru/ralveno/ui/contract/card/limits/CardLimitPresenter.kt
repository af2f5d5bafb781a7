/*
 * Drives a card-limits screen: it loads the card's limits, shows an editable working list and
 * keeps a separate snapshot of the loaded values for comparison. loadLimits fills both lists
 * through updateCardLimit. The listener callbacks then change only the working list, setting
 * per-period isChanged flags and edit-in-progress flags. Action buttons and the unsaved-changes
 * alert are allowed only when no field is mid-edit and the working list differs from the snapshot.
 * saveChanges sends a body built by preparePut, which holds only the values that differ from the
 * snapshot.
 */
package ru.ralveno.ui.contract.card.limits

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.data.models.cards.limits.CardLimitItem
import ru.ralveno.data.models.containers.contracts.card.limit.CardLimitChangeModel
import ru.ralveno.data.models.containers.contracts.card.limit.CardLimitPutBodyModel
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import io.reactivex.Single
import ru.ralveno.data.models.contract.card.limit.CardLimitsResponseModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.contract.card.limits.list.CardLimitGroupType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeCompletableOnAuthError
import ru.ralveno.utils.subscribeLoadingSingle

/**
 * contractId and cardUid may be null. loadLimits stops with an error message in that case, while
 * saveChanges sends empty strings instead.
 */
class CardLimitPresenter(
    private val contractId: String?,
    private val cardUid: String?,
    private val currency: String?
) : RxPresenter<CardLimitView>(), CardLimitListener, KoinComponent {

    val repository: ContractsRepository by inject()
    val routing: Routing by inject()

    /**
     * Working copy: it is passed to the view and changed by the listener callbacks.
     */
    private val list = arrayListOf<CardLimitItem>()
    /**
     * Snapshot of the loaded values. onValueChanged, preparePut and isEqualChanges read it, and
     * the presenter never writes to its items after loading.
     */
    private val originList = arrayListOf<CardLimitItem>()

    /**
     * Key is the group typeName joined directly to the period typeName, with no separator. The
     * value is true between onLimitSelected and the matching onValueChanged.
     */
    private val actionFlag = hashMapOf<String, Boolean>()

    // Показывает предупреждение, если есть неотправленные изменения
    fun checkUnsavedChanges() {
        // The alert is shown exactly when the buttons could be enabled: nothing is being edited
        // and the lists differ.
        view?.run { setAlertVisible(canEnableActionButtons()) }
    }

    fun loadLimits() {
        // Without both ids there is nothing to request, so the user sees the generic network error
        // and no call is made.
        if (contractId == null || cardUid == null) {
            view?.run { showMessageRes(R.string.network_error) }
            return
        }
        (repository.getCardDetails(contractId, cardUid) as Single<CardLimitsResponseModel>)
            .subscribeLoadingSingle(
                onSuccess = {
                    updateCardLimit(it)
                    it.inaccessibilityMessage?.let { str ->
                        view?.run { showMessage(str) }
                    }
                },
                onSubscribe = { view?.run { setLoadingVisible(true) } },
                onComplete = { view?.run { setLoadingVisible(false) } },
                onError = {
                    view?.run { setLoadingVisible(false) }
                    it.extractRequestError()?.let { error ->
                        view?.run { showError(error) }
                    }
                }
            ).also { addDisposable(it) }
    }

    /**
     * The request is wrapped in a local function taking a token so the same call can be handed by
     * reference to resumeCompletableOnAuthError. Each call builds a fresh body from the current
     * list through preparePut.
     */
    fun saveChanges() {
        fun updateChanges(token: String?) =
            repository.updateCardLimit(token, contractId.orEmpty(), cardUid.orEmpty(), preparePut())
        view?.run { setLoadingVisible(true) }
        // The first attempt is sent with a null token.
        updateChanges(null)
            .resumeCompletableOnAuthError(
                subscriptions,
                routing,
                ::updateChanges,
                { view?.run { setLoadingVisible(false) } },
                null
            )
            .subscribe(
                {
                    view?.run { setLoadingVisible(false) }
                    // On success the alert is hidden, but list and originList are left as they
                    // are.
                    view?.run { setAlertVisible(false) }
                },
                {
                    view?.run { setLoadingVisible(false) }
                    view?.run { showMessageRes(R.string.limits_put_error) }
                }
            ).also { addDisposable(it) }
    }

    /**
     * Builds the same five items, in a fixed order, into each list. Each list gets its own
     * cloneObject result, so edits to list items do not reach originList. The abroad item carries
     * only isChecked and has no limit.
     */
    private fun updateCardLimit(container: CardLimitsResponseModel) {
        list.addAll(
            listOf(
                CardLimitItem(
                    type = CardLimitGroupType.CASH_WITHDRAWAL,
                    limit = container.cashWithdrawal?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.EXPENSE_TRANSACTION,
                    limit = container.expenseTransactions?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.ONLINE_TRANSACTION,
                    limit = container.onlineTransactions?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.EXTERNAL_TRANSFERS,
                    limit = container.externalTransfers?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.ABROAD_TRANSACTIONS,
                    isChecked = container.abroadTransactionsDisabled
                )
            )
        )
        // Копия списка для оценки изменений
        originList.addAll(
            listOf(
                CardLimitItem(
                    type = CardLimitGroupType.CASH_WITHDRAWAL,
                    limit = container.cashWithdrawal?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.EXPENSE_TRANSACTION,
                    limit = container.expenseTransactions?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.ONLINE_TRANSACTION,
                    limit = container.onlineTransactions?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.EXTERNAL_TRANSFERS,
                    limit = container.externalTransfers?.cloneObject()
                ),
                CardLimitItem(
                    type = CardLimitGroupType.ABROAD_TRANSACTIONS,
                    isChecked = container.abroadTransactionsDisabled
                )
            )
        )
        // Only the working list goes to the view, so edits made there reach list.
        view?.run { showLimits(list, currency) }
    }

    private fun markChangedFlag(type: CardLimitGroupType, limitInfo: LimitInfoType) {
        // Marks this type and period as being edited, which keeps canEnableActionButtons false.
        actionFlag[type.typeName + limitInfo.typeName] = true
    }

    private fun unmarkChangedFlag(type: CardLimitGroupType, limitInfo: LimitInfoType) {
        // Clears the mark once a value is committed. Other marks can still block the buttons.
        actionFlag[type.typeName + limitInfo.typeName] = false
    }

    /**
     * Сравнение списка с тем что был
     */
    private fun isEqualChanges() = list == originList

    // Кнопка активна, если ни одно поле не редактируется и есть изменения в полях
    private fun canEnableActionButtons(): Boolean =
        actionFlag.values.none { it } && !isEqualChanges()

    /**
     * Abroad changes go in abroadTransactionsDisabled. Every other group adds one
     * CardLimitChangeModel for each period whose isChanged is true, checked in the order monthly,
     * daily, single.
     */
    private fun preparePut(): CardLimitPutBodyModel {
        val body = CardLimitPutBodyModel()
        list.forEach {
            when (it.type) {
                CardLimitGroupType.ABROAD_TRANSACTIONS -> {
                    // singleOrNull yields null when no abroad item, or more than one, is in
                    // originList. A null origin value never equals a non-null current one, so the
                    // field is then sent.
                    if (originList.singleOrNull { it.type == CardLimitGroupType.ABROAD_TRANSACTIONS }?.isChecked != it.isChecked) {
                        body.abroadTransactionsDisabled = it.isChecked
                    }
                }
                else -> {
                    if (it.limit?.monthly?.isChanged == true) {
                        // The safe call means nothing is added when the body's changedCardLimits
                        // is null.
                        body.changedCardLimits?.add(
                            CardLimitChangeModel().apply {
                                limitType = it.type.typeName
                                // The period name is the enum constant's name in lower case, e.g.
                                // MONTHLY becomes "monthly".
                                limitPeriodType = LimitInfoType.MONTHLY.toString().lowercase()
                                // The Float value is truncated to Long, e.g. 1500.9f is sent as
                                // 1500.
                                value = it.limit?.monthly?.currentValue?.toLong()
                            }
                        )
                    }
                    if (it.limit?.daily?.isChanged == true) {
                        body.changedCardLimits?.add(
                            CardLimitChangeModel().apply {
                                limitType = it.type.typeName
                                limitPeriodType = LimitInfoType.DAILY.toString().lowercase()
                                value = it.limit?.daily?.currentValue?.toLong()
                            }
                        )
                    }
                    if (it.limit?.single?.isChanged == true) {
                        body.changedCardLimits?.add(
                            CardLimitChangeModel().apply {
                                limitType = it.type.typeName
                                limitPeriodType = LimitInfoType.SINGLE.toString().lowercase()
                                value = it.limit?.single?.currentValue?.toLong()
                            }
                        )
                    }
                }
            }
        }
        // An empty list becomes null. If only the abroad checkbox changed, the body has
        // changedCardLimits = null and abroadTransactionsDisabled set.
        body.changedCardLimits?.takeIf { it.isEmpty() }?.let {
            body.changedCardLimits = null
        }
        return body
    }

    override fun onInfoClick(type: CardLimitGroupType, limitInfo: LimitInfoType) {
        // LimitInfoType values other than the three periods give null. The view is still called,
        // with a null item.
        val limitItem = when (limitInfo) {
            LimitInfoType.DAILY -> {
                list.singleOrNull { it.type == type }?.limit?.daily
            }
            LimitInfoType.MONTHLY -> {
                list.singleOrNull { it.type == type }?.limit?.monthly
            }
            LimitInfoType.SINGLE -> {
                list.singleOrNull { it.type == type }?.limit?.single
            }
            else -> null
        }
        view?.run { showLimitInfo(limitInfo, limitItem, currency) }
    }

    override fun onValueChanged(type: CardLimitGroupType, limitInfo: LimitInfoType, value: Float) {
        // If no single item matches the type, nothing is updated. The edit flag is still cleared
        // below.
        val changedItem = list.singleOrNull { it.type == type }
        changedItem?.run {
            val originItem = originList.singleOrNull { it.type == type }
            when (limitInfo) {
                LimitInfoType.DAILY -> {
                    limit?.daily?.currentValue = value
                    // isChanged compares against the snapshot, so returning to the loaded value
                    // clears it. Example: loaded daily 1000, set 2000 gives true, then set 1000
                    // again gives false. The Float comparison is exact.
                    limit?.daily?.isChanged = value != originItem?.limit?.daily?.currentValue
                }
                LimitInfoType.MONTHLY -> {
                    limit?.monthly?.currentValue = value
                    limit?.monthly?.isChanged = value != originItem?.limit?.monthly?.currentValue
                }
                LimitInfoType.SINGLE -> {
                    limit?.single?.currentValue = value
                    limit?.single?.isChanged = value != originItem?.limit?.single?.currentValue
                }
                else -> Unit
            }
        }
        unmarkChangedFlag(type, limitInfo)
        // Buttons are re-evaluated only after the edit mark for this field is removed.
        view?.run { setActionsEnabled(canEnableActionButtons()) }
    }

    override fun onLimitSelected(type: CardLimitGroupType, limitInfo: LimitInfoType) {
        // Пользователь начал менять значение, делаем кнопки недоступными
        view?.run { setActionsEnabled(false) }
        // The buttons stay disabled until onValueChanged is called with the same type and period.
        markChangedFlag(type, limitInfo)
    }

    override fun onAllEnabledChanged(isEnabled: Boolean) {
        // Меняем чекбокс на поле "международные переводы"
        list.singleOrNull { it.type == CardLimitGroupType.ABROAD_TRANSACTIONS }?.also {
            // isEnabled is stored as-is in the abroad item's isChecked, which preparePut sends as
            // abroadTransactionsDisabled when it differs from the snapshot.
            it.isChecked = isEnabled
            // Buttons are re-evaluated only when the abroad item exists. Any field still mid-edit
            // keeps them disabled.
            view?.run { setActionsEnabled(canEnableActionButtons()) }
        }
    }
}
