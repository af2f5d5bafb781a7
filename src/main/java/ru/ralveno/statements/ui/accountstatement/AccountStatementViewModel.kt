/*
 * Drives the account statement screen: it loads the agreements that can get an "ACCOUNT_STATEMENT"
 * document, picks one, lets the user set a period by dates or by a prefilled term, and sends the
 * certificate request. Every screen update is an AccountStatementViewState pushed through
 * viewDataLive, and load errors open a generic error screen whose close posts Close and whose
 * retry repeats the same load. The chosen product, period bounds, email and sendToChat are kept in
 * mutable fields that later calls read. The email must be loaded first, because requestCertificate
 * sends nothing while it is blank. A finished request, whether it succeeds or fails, opens the
 * final statement screen and then posts Close.
 */
package ru.ralveno.statements.ui.accountstatement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableAgreementModel
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.FilterType
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.data.models.statements.Statement
import ru.ralveno.data.models.statements.Term
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.statements.data.model.StatementContainer
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.text.DateUtils

class AccountStatementViewModel(
    private val routing: Routing,
    private val statementInteractor: StatementInteractor,
    private val statementRepository: StatementRepository
) : BaseViewModel() {

    /**
     * Set by selectProduct or onProductLoaded; generateCertificate stops with
     * ShowProductEmptyError while this is null.
     */
    private var selectedProduct: BaseContractContainer<*>? = null
    /**
     * Both bounds stay null until applyPeriodSelection or applyPrefilledTerm sets them;
     * generateCertificate shows ShowPeriodEmptyError if either is still null.
     */
    private var periodStart: Calendar? = null
    private var periodEnd: Calendar? = null
    private var sendToChat = false
    /**
     * Opening date of the selected product; requestPeriodsDialog uses it to move the earliest
     * selectable date back past the six-month limit.
     */
    private var openedDate: Date? = null

    /**
     * Last result of calculateMaxPermittedDays, returned by getMaxPermittedDays; it stays null
     * until showPrefilledTerms runs, or when no limit can be derived.
     */
    private var maxPermittedDays: Int? = null
    private var products: List<StatementContainer> = emptyList()

    /**
     * Filled only by handleShortInfo for a confirmed address; while it is blank the generate
     * button is never enabled and requestCertificate does nothing.
     */
    private var email: String = ""

    private val viewDataLive = MutableLiveData<AccountStatementViewState>()
    val viewData: LiveData<AccountStatementViewState> get() = viewDataLive

    /**
     * Holds the selection value passed to applyPrefilledTerm, so the screen can mark that term
     * button as checked.
     */
    private val checkedButtonId = MutableLiveData<Int>()

    fun navigateBack() = routing.back()

    /**
     * Fetches the eligible agreements and selects the one matching accountKey; a retry after an
     * error reuses the same key.
     */
    fun loadProduct(accountKey: AccountKey?) {
        subscribeLoadingSingleSource(
            statementRepository.getStatementDocument("ACCOUNT_STATEMENT"),
            { onProductLoaded(accountKey, it) },
            { showProductLoadError(accountKey, it) }
        )
    }

    /**
     * Builds the dialog bounds from the same start time: the minimum is six months back and the
     * maximum is one day ahead. Example: today 15 March gives a minimum of 15 September and a
     * maximum of 16 March. Both start from DateUtils.normalizeMoscow's result when it is non-null,
     * otherwise from the device clock.
     */
    fun requestPeriodsDialog() {
        val minDate = Calendar.getInstance()
        val currentDate = Calendar.getInstance()
        DateUtils.normalizeMoscow(minDate.time)?.let {
            minDate.time = it
            currentDate.time = it
        }
        minDate.add(Calendar.MONTH, -6)
        // A product opened before the six-month limit lets the user pick dates back to its opening
        // date.
        openedDate?.let { if (it.before(minDate.time)) minDate.time = it }
        currentDate.add(Calendar.DAY_OF_YEAR, 1)
        // postValue delivers the state on the main thread later, not during this call.
        viewDataLive.postValue(
            ShowPeriodsDialog(
                periodStart?.timeInMillis,
                periodEnd?.timeInMillis,
                minDate.timeInMillis,
                currentDate.timeInMillis
            )
        )
    }

    /**
     * Does nothing unless both bounds are given.
     */
    fun applyPeriodSelection(fromDate: Long?, toDate: Long?) {
        if (fromDate != null && toDate != null) {
            // A range that differs from the stored one unchecks the term buttons, so a term is no
            // longer shown as selected for custom dates.
            if (periodStart?.timeInMillis != fromDate || periodEnd?.timeInMillis != toDate) {
                viewDataLive.value = UncheckPrefilledTermsButtons
            }

            // The calendars are created once and then overwritten with the chosen millis.
            if (periodStart == null) periodStart = Calendar.getInstance()
            if (periodEnd == null) periodEnd = Calendar.getInstance()

            periodStart?.timeInMillis = fromDate
            periodEnd?.timeInMillis = toDate

            val startDate = DateUtils.Format.formatIsoMinutes(periodStart?.time)
            val endDate = DateUtils.Format.formatIsoMinutes(periodEnd?.time)
            viewDataLive.value = ShowPeriods(startDate, endDate)
            if (hasEmail()) viewDataLive.value = EnableGenerateCertificateButton
        }
    }

    fun selectProduct(selected: BaseContractContainer<*>?) {
        selectedProduct = selected
        openedDate = selected?.openedDate
        viewDataLive.value = ShowProduct(selectedProduct)
    }

    /**
     * Shows the prefilled terms of the "ACCOUNT_STATEMENT" document, trimmed to the permitted
     * length, or hides the terms container.
     */
    fun showPrefilledTerms(
        selected: BaseContractContainer<*>?,
        response: AvailableDocumentsResponse?
    ) {
        // A missing document with this code, a null response or a null list yields null.
        val config = response?.availableDocuments?.firstOrNull { it.code == "ACCOUNT_STATEMENT" }
        // A null config gives null prefilledTerms, so it falls into the hide branch as well.
        if (!config?.prefilledTerms.isNullOrEmpty()) {
            // Stores the limit in the maxPermittedDays field, which the next line reads.
            calculateMaxPermittedDays(config, selected)
            val prefilledTerms = calculateTermsList(config, maxPermittedDays)
            viewDataLive.value = ShowPrefilledTerms(prefilledTerms)
        } else {
            viewDataLive.value = HidePrefilledTermsContainer
        }
    }

    fun setSendToChat(isSendToChat: Boolean) {
        sendToChat = isSendToChat
    }

    /**
     * Validates in order, product first and then period, and shows only the first error it finds.
     */
    fun generateCertificate() {
        if (selectedProduct == null) {
            viewDataLive.value = ShowProductEmptyError
            return
        }
        if (periodStart == null || periodEnd == null) {
            viewDataLive.value = ShowPeriodEmptyError
            return
        }
        val startDate = DateUtils.Format.formatIsoMinutes(periodStart?.time)
        val endDate = DateUtils.Format.formatIsoMinutes(periodEnd?.time)
        selectedProduct?.let { requestCertificate(it, endDate, startDate) }
    }

    /**
     * A certificateAvailableFor limit takes precedence, counting a month as 30 days and a year as
     * 365 (MONTH 3 gives 90). Only when that limit is absent does it use the whole days between
     * the product's opening and the start of today. If the limit exists but its type or count is
     * null, the result is null even when an opening date is known.
     */
    private fun calculateMaxPermittedDays(
        model: Statement?,
        selected: BaseContractContainer<*>?
    ): Int? {
        val today = DateUtils.startOfToday()
        var maxPermittedDays: Int? = null

        if (model?.certificateAvailableFor != null) {
            val certificate = model.certificateAvailableFor
            val units = certificate?.type
            val count = certificate?.count
            if (units != null && count != null) {
                maxPermittedDays = when (units) {
                    FilterType.DAY -> count.toInt()
                    FilterType.WEEK -> count.toInt() * 7
                    FilterType.MONTH -> {
                        count.toInt() * 30
                    }
                    FilterType.YEAR -> count.toInt() * 365
                }
            }
        } else if (selected != null) {
            val productOpenedDate = selected.openedDate

            if (productOpenedDate != null) {
                val openedDate = productOpenedDate.time
                val todayDate = today.time.time
                val diff = todayDate - openedDate
                // The conversion truncates, so an opening 10.8 days before the start of today
                // gives 10.
                maxPermittedDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
            }
        }

        // Overwrites the cached field even with null, replacing any limit from an earlier product.
        this.maxPermittedDays = maxPermittedDays

        return maxPermittedDays
    }

    /**
     * Sorts the terms by order and drops those longer than days, using the same 30/365
     * approximations. Example with 90 days: a 3-month term (90) is kept and a 6-month term (180)
     * is removed. When days is null every term is kept. The loop walks the sorted list while
     * removing from the separate copy, so removals don't disturb the iteration.
     */
    private fun calculateTermsList(
        model: Statement?,
        maxPermittedDays: Int?
    ): List<Term> {

        val prefilledTerms = model?.prefilledTerms?.sortedBy { it.order }
        val resultTerms = mutableListOf<Term>()

        prefilledTerms?.let { resultTerms.addAll(it) }

        maxPermittedDays?.let { days ->
            prefilledTerms?.forEach {
                val termCount = it.count.toInt()
                val term = when (it.type) {
                    FilterType.DAY -> termCount
                    FilterType.WEEK -> termCount * 7
                    FilterType.MONTH -> termCount * 30
                    FilterType.YEAR -> termCount * 365
                }
                if (term > days) resultTerms.remove(it)
            }
        }

        return resultTerms.toList()
    }

    /**
     * Each link of the chain may be null, which makes the result null; getCertificateText follows
     * the same lookup but returns text.
     */
    fun getCertificateErrorText(availableDocuments: AvailableDocumentsResponse?) =
        availableDocuments?.availableDocuments?.firstOrNull { it.code == "ACCOUNT_STATEMENT" }
            ?.let {
                it.certificateAvailableFor?.textError
            }

    fun getCertificateText(availableDocuments: AvailableDocumentsResponse?) =
        availableDocuments?.availableDocuments?.firstOrNull { it.code == "ACCOUNT_STATEMENT" }
            ?.let {
                it.certificateAvailableFor?.text
            }

    fun getMaxPermittedDays() = maxPermittedDays

    fun loadEmailInfo() {
        subscribeLoadingSingleSource(
            statementInteractor.getShortInfo(),
            { handleShortInfo(it) },
            { showEmailInfoError(it) }
        )
    }

    fun getCheckedButtonId(): LiveData<Int> = checkedButtonId

    private fun hasEmail() = email.isNotBlank()

    private fun showEmailInfoError(throwable: Throwable) {
        routing.genericError(
            onCloseAction = { closeFromEmailInfoError() },
            onRetryAction = { retryLoadEmailInfo() }
        )
    }

    private fun retryLoadEmailInfo() = this.loadEmailInfo()

    private fun closeFromEmailInfoError() {
        viewDataLive.value = Close
    }

    /**
     * The email is stored only when it is confirmed and non-null; otherwise the earlier value
     * stays.
     */
    private fun handleShortInfo(shortInfo: ShortInfoModel) {
        if (shortInfo.emailConfirmed && shortInfo.emailAddress != null) {
            email = shortInfo.emailAddress
            viewDataLive.value = EmailConfirmed(shortInfo.emailAddress)
        } else {
            viewDataLive.value = EmailNotConfirmed
        }
    }

    /**
     * Sorts the agreements by order and prefers the one whose cardId and contractId both match the
     * key. It falls back to the first agreement, or to null when the list is empty.
     */
    private fun onProductLoaded(
        accountKey: AccountKey?,
        data: AvailableAgreementModel
    ) {
        products = data.availableAgreements
            .asSequence()
            .sortedBy { it.order }
            .map { StatementContainer(it) }
            .toList()

        selectedProduct = accountKey
            ?.let { key ->
                products
                    .firstOrNull {
                        it.accountKey.cardId == key.cardId &&
                                it.accountKey.contractId == key.contractId
                    }
                    ?: products.firstOrNull()
            }
            ?: products.firstOrNull()

        openedDate = selectedProduct?.openedDate

        viewDataLive.value = ShowProduct(selectedProduct)
    }

    private fun showProductLoadError(accountKey: AccountKey?, e: Throwable) {
        routing.genericError(
            onCloseAction = { closeFromProductLoadError() },
            onRetryAction = { retryLoadProduct(accountKey) }
        )
    }

    private fun closeFromProductLoadError() {
        viewDataLive.value = Close
    }

    private fun retryLoadProduct(accountKey: AccountKey?) = loadProduct(accountKey)

    /**
     * The request is built positionally with the fixed document code and "pdf"; a blank email
     * skips the call and posts no state.
     */
    private fun requestCertificate(
        selected: BaseContractContainer<*>,
        toDate: String,
        fromDate: String
    ) {
        if (email.isNotBlank()) {
            subscribeLoadingSingleSource(
                statementInteractor.sendCertificate(
                    CertificateRequestModel(
                        selected.contractId,
                        null,
                        fromDate,
                        toDate,
                        "ACCOUNT_STATEMENT",
                        null,
                        null,
                        "pdf",
                        true,
                        sendToChat
                    )
                ),
                { onCertificateReceived(it) },
                { onCertificateError(it) }
            )
        }
    }

    /**
     * A present deeplink becomes a type-to-params pair, otherwise null.
     */
    private fun onCertificateReceived(resp: CertificateResponseModel) {
        openResultScreen(
            email,
            Statements.ACCOUNT,
            resp.resultScreenConfiguration,
            resp.deeplink?.run { type to params }
        )
    }

    private fun onCertificateError(throwable: Throwable) {
        openResultScreen(email, Statements.ERROR, null, null)
    }

    /**
     * Navigates first, then closes this screen; the error path passes no configuration and no
     * deeplink.
     */
    private fun openResultScreen(
        email: String,
        type: Statements,
        resultScreenConfiguration: ResultScreenConfiguration?,
        copyInChatDeeplink: Pair<*, *>?
    ) {
        routing.finalStatement(email, type, copyInChatDeeplink, resultScreenConfiguration)
        viewDataLive.value = Close
    }

    /**
     * Both ends start at the same moment, and the start is moved back by the term. The period is
     * stored and shown as in applyPeriodSelection, but the term buttons are not unchecked.
     */
    fun applyPrefilledTerm(term: Term, selection: Int?) {
        val periodTo = Calendar.getInstance()
        val periodFrom = Calendar.getInstance()
        DateUtils.normalizeMoscow(periodTo.time)?.let {
            periodFrom.time = it
            periodTo.time = it
        }

        val count = term.count.toInt()
        when (term.type) {
            FilterType.DAY -> periodFrom.add(Calendar.DAY_OF_YEAR, -count)
            FilterType.WEEK -> periodFrom.add(Calendar.WEEK_OF_YEAR, -count)
            FilterType.MONTH -> {
                periodFrom.add(Calendar.MONTH, -count)
                val currentDay = periodTo.get(Calendar.DAY_OF_MONTH)
                val lastDay = periodFrom.get(Calendar.DAY_OF_MONTH)
                // The day got clamped by a shorter month: start from the first day of the next month
                if (lastDay != currentDay) {
                    periodFrom.add(Calendar.MONTH, 1)
                    periodFrom.set(Calendar.DAY_OF_MONTH, 1)
                }
            }
            FilterType.YEAR -> periodFrom.add(Calendar.YEAR, -count)
        }

        val fromDate = DateUtils.Format.formatIsoMinutes(periodFrom.time)
        val toDate = DateUtils.Format.formatIsoMinutes(periodTo.time)

        periodEnd = periodTo
        periodStart = periodFrom
        viewDataLive.value = ShowPeriods(fromDate, toDate)
        if (hasEmail()) viewDataLive.value = EnableGenerateCertificateButton
        // The checked id changes only when a selection is passed.
        selection?.let { checkedButtonId.value = selection }
    }

    /**
     * Reloads the agreement list without changing selectedProduct, then offers the list together
     * with the current selection.
     */
    fun loadProducts() {
        subscribeLoadingSingleSource(
            statementRepository.getStatementDocument("ACCOUNT_STATEMENT"),
            { onProductsLoaded(it) },
            { showProductsLoadError(it) }
        )
    }

    private fun onProductsLoaded(data: AvailableAgreementModel) {
        products = data.availableAgreements
            .asSequence()
            .sortedBy { it.order }
            .map { StatementContainer(it) }
            .toList()

        viewDataLive.postValue(ShowProducts(products, selectedProduct))
    }

    private fun showProductsLoadError(throwable: Throwable) {
        routing.genericError(
            onCloseAction = { closeFromProductsLoadError() },
            onRetryAction = { retryLoadProducts() }
        )
    }

    private fun closeFromProductsLoadError() {
        viewDataLive.value = Close
    }

    private fun retryLoadProducts() = loadProducts()
}
