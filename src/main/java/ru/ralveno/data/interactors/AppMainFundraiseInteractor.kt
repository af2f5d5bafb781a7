/*
 * Keeps the working state of a fundraise being assembled (a target total in cents, a title and a
 * list of payers) and turns it into a repository request to create the fundraise. setSum, addPayer
 * and setPayers each share the total out among the payers by editing the Payer objects in place,
 * and then push the formatted total and the list through payersSubject. uploadReceipts first
 * resolves the check status of any unchecked payer phones, then sends the payers, title and total
 * to createFundraise.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.model.FundraiseDetailed
import ru.ralveno.data.model.ReceiptPhotoRequestModel
import ru.ralveno.data.model.ReceiptRequestModel
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repository.FundraiseRepository
import ru.ralveno.utils.centsToString
import ru.ralveno.utils.file.loader.FileLoader
import ru.ralveno.utils.parseAmountToCents

class AppMainFundraiseInteractor(
        private val fundraiseRepository: FundraiseRepository,
        private val contractsRepository: ContractsRepository,
        configRepository: ConfigRepository
) : MainFundraiseInteractor {

    /**
     * Target amount in cents; 0 means no total has been set, and setSum, addPayer, setPayers,
     * uploadReceipts and formatTotal all branch on it.
     */
    private var totalAmount: Long = 0
    private var sumTitle: String = "Собрать сумму"
    private var payers: List<Payer> = emptyList()
    /**
     * Replays the latest (formatted total, payers) pair to each new subscriber; the total is ""
     * while totalAmount is 0.
     */
    private val payersSubject = BehaviorSubject.create<Pair<String, List<Payer>>>()

    /**
     * Falls back to 90 when the config, its limits or the value is missing; it is passed to
     * getContactsPartitions along with the contacts.
     */
    private val maxPhonesForCheck = configRepository.getFundraiseConfig()?.limits?.maxPhonesForCheck ?: 90

    override fun loadFundraise(fundraiseId: String): Single<FundraiseDetailed> {
        return fundraiseRepository.getFundraise(fundraiseId)
    }

    override fun uploadFile(file: FileLoader.Data) = fundraiseRepository.uploadFundraiseFile(file)

    /**
     * Setting a total discards all earlier manual amounts, because redistributeAmounts splits the
     * new total evenly across every payer and clears each isManualAmount.
     */
    override fun setSum(sum: String) {
        totalAmount = sum.parseAmountToCents()

        redistributeAmounts()
    }

    /**
     * Emits true once for each contracts emission; the contract data itself is dropped.
     */
    override fun observeSum(): Observable<Boolean> {
        return contractsRepository
                .observeContracts()
                .map { true }
    }

    override fun setName(name: String) {
        sumTitle = name
    }

    /**
     * Emits the cached dashboard master account once when it is available; otherwise it maps every
     * contracts emission. Either way, items are delivered on the Android main thread.
     */
    override fun observeName(): Observable<MasterAccountContractModel> {
        return (contractsRepository.getDashboardModel()?.masterAccount?.let {
            Observable.just(it)
        } ?: contractsRepository.observeContracts()
                .map { it.masterAccount })
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSelectedPayers(): List<Payer> {
        return payers
    }

    /**
     * An empty title falls back to the same default that reset restores.
     */
    fun getTitle(): String {
        return if (sumTitle.isNotEmpty()) {
            sumTitle
        } else {
            "Собрать сумму"
        }
    }

    override fun uploadReceipts(
            receipts: List<ReceiptRequestModel>?,
            receiptsTmpFiles: List<ReceiptPhotoRequestModel>
    ): Observable<FundraiseDetailed> {
        // Payers that are not NOT_CHECKED go straight into the request, and only the NOT_CHECKED
        // ones are sent for checking.
        val notChecked = payers.filter { it.contact.checkStatus == CheckPhoneStatus.NOT_CHECKED }
        val checkedPayers = payers - notChecked
        if (notChecked.isEmpty()) {
            // With no total set, the total is the sum of the payer amounts; for example, 10000 and
            // 5050 cents give 15050.
            val total = if (totalAmount == 0L) payers.map { it.amount.parseAmountToCents() }.sum() else totalAmount
            return fundraiseRepository
                    .createFundraise(
                            payers,
                            getTitle(),
                            total.centsToString(),
                            receipts,
                            receiptsTmpFiles
                    )
        }

        val contacts = notChecked.map { it.contact }

        return fundraiseRepository.getContactsPartitions(contacts, maxPhonesForCheck)
                .flatMap {
                    checkedContacts ->

                    notChecked.forEach {
                        // Results are matched back to payers by numberAndName, and the status is
                        // written onto the payer's contact object. An unmatched payer stays
                        // NOT_CHECKED.
                        val user = checkedContacts.firstOrNull { user ->
                            user.numberAndName == it.contact.numberAndName
                        }
                        if (user != null) {
                            it.contact.checkStatus = user.checkStatus
                        }
                    }

                    val total = payers.map {
                        it.amount.parseAmountToCents().toBigDecimal()
                    }.reduce { acc, bigDecimal -> acc.add(bigDecimal) }

                    // The request lists the already checked payers first, followed by the newly
                    // checked ones, so the order can differ from payers.
                    return@flatMap fundraiseRepository.createFundraise(
                            checkedPayers + notChecked,
                            getTitle(),
                            (if (totalAmount == 0L) payers.map { it.amount.parseAmountToCents() }.sum() else totalAmount).centsToString(),
                            receipts,
                            receiptsTmpFiles
                    )
                }

    }

    /**
     * Applies one payer's entered amount and rebalances the others against the total. It looks
     * payers up by contact, so a contact that is not in the list is never added.
     */
    override fun addPayer(newPayer: Payer) {
        // Without a total, only the matching payer changes; nothing is redistributed.
        if (totalAmount == 0L) {
            // Если общая сумма собираемого не задана, то ставим фиксированную сумму от текущей опции
            payers
                    .firstOrNull { it.contact == newPayer.contact }
                    ?.also {
                        it.amount = newPayer.amount
                        it.isManualAmount = true
                    }
        } else {
            // Проверки на вхождение в общую сумму
            // Сумма всех кроме текущего со своим вводом
            val sum = payers
                    .filter { it.contact != newPayer.contact && it.isManualAmount }
                    .map { it.amount.parseAmountToCents() }
                    .sum() + newPayer.amount.parseAmountToCents()

            // Example of an overshoot: total 10000, other manual payers 6000 and the new amount
            // 5000 give 11000. The total becomes 11000, and every automatic payer's amount is set
            // to null.
            if (sum > totalAmount) {
                // Если перебор, то меняем общую сумму на фиксированную сумму перечисленных кошельков,
                // заодно сбрасываем суммы остальных кошельков с автовводом
                payers.forEach {
                    if (it.contact == newPayer.contact) {
                        it.amount = newPayer.amount
                        it.isManualAmount = true
                    } else if (!it.isManualAmount) {
                        it.amount = null
                    }
                }

                totalAmount = sum
            } else {
                // Если не перебрали то просто вычисляем сумму кошельков с автовводом и
                // запихиваем ее остаток в сумму текущего

                val automaticPayers = payers.filter { !it.isManualAmount && it.contact != newPayer.contact }

                // This local shadows the field and holds the total minus the new payer's amount;
                // the field itself is not changed in this branch.
                val totalAmount = totalAmount - newPayer.amount.parseAmountToCents()

                val totalSelected = payers
                        .filter { it.isManualAmount && it.contact != newPayer.contact }
                        .map { it.amount.parseAmountToCents() }.sum()

                val totalSumForAutomatic = (totalAmount - totalSelected)

                if (automaticPayers.isNotEmpty()) {
                    val payerAmount = totalSumForAutomatic / automaticPayers.size
                    // The remainder of the integer division goes to the new payer. For example,
                    // 5000 left for 3 automatic payers gives each 1666, and 2 cents are added to
                    // the new payer's entered amount.
                    val payerDelta = totalSumForAutomatic - automaticPayers.size * payerAmount

                    payers.forEach {
                        if (it.contact == newPayer.contact) {
                            it.amount = (newPayer.amount.parseAmountToCents() + payerDelta).centsToString()

                            it.isManualAmount = true
                        } else if (!it.isManualAmount) {
                            it.amount = payerAmount.centsToString()
                        }
                    }
                } else {
                    payers.forEach {
                        if (it.contact == newPayer.contact) {
                            it.amount = newPayer.amount

                            it.isManualAmount = true

                        }
                    }
                    // With no automatic payers left, the total is reset to the sum of all payer
                    // amounts, so it can fall below the previous target.
                    this.totalAmount = payers.map { it.amount.parseAmountToCents() }.sum()
                }
            }
        }

        // Emits on every path, including when no payer matched the contact.
        payersSubject.onNext(Pair(formatTotal(), payers))
    }

    override fun observePayers(): Observable<Pair<String, List<Payer>>> {
        return payersSubject.hide()
    }

    /**
     * Keeps the existing Payer objects for contacts that are still present, so their amounts and
     * manual flags survive; it appends new contacts and drops missing ones.
     */
    override fun setPayers(newPayers: List<Payer>) {
        val currentContacts = payers.map { it.contact }
        val newPayersContacts = newPayers.map { it.contact }
        val added = newPayers.filter { !currentContacts.contains(it.contact) }
        val current = payers.filter { newPayersContacts.contains(it.contact) }

        // The user's own contact sorts first because false orders before true, then the list
        // orders by check status and then by name.
        payers = (current + added).sortedWith(
                compareBy<Payer> { !it.contact.isUser }
                        .thenBy { it.contact.checkStatus }
                        .thenBy { it.contact.name }
        )

        if (totalAmount != 0L) {
            distributeRemainder()
        }

        payersSubject.onNext(Pair(formatTotal(), payers))
    }

    /**
     * manualPayers holds the payers whose isManualAmount is false. They share whatever part of
     * totalAmount the manual payers have not claimed.
     */
    private fun distributeRemainder() {
        val manualPayers = payers.filter { !it.isManualAmount }

        val total = payers
                .filter { it.isManualAmount }
                .map { it.amount.parseAmountToCents() }
                .sum()

        val difference = (totalAmount - total)

        if (manualPayers.isNotEmpty()) {
            val payerAmount = difference / manualPayers.size

            val payerDelta = difference - manualPayers.size * payerAmount

            val includingMe = manualPayers.any { it.contact.isUser }

            var includo = false

            manualPayers.forEach { payer ->
                includo = assignPayerAmount(payer, if (payerAmount == 0L) null else payerAmount, payerDelta, includingMe, includo)
            }
        } else {
            // If every payer is manual, their sum becomes the new total, unless that sum is 0.
            if (total > 0L) {
                totalAmount = total
            }
        }
    }

    private fun redistributeAmounts() {
        if (payers.isNotEmpty()) {

            // Example: 10000 cents among 3 payers gives 3333 each, with a delta of 1. If the user
            // is among them, the user gets 3334.
            val payerAmount = totalAmount / payers.size

            val payerDelta = totalAmount - payers.size * payerAmount

            val includingMe = payers.any { it.contact.isUser }

            var includo = false

            payers.forEach { payer ->

                includo = assignPayerAmount(payer, payerAmount, payerDelta, includingMe, includo)

                payer.isManualAmount = false
            }

        }

        payersSubject.onNext(Pair(formatTotal(), payers))
    }

    /**
     * Decides whether this payer absorbs the split remainder, and returns the updated flag so the
     * caller can pass it to the next payer. When the user is in the list, any payer with isUser
     * gets the delta. Otherwise only the first non-user payer gets it, tracked by includo.
     */
    private fun assignPayerAmount(
            payer: Payer,
            payerAmount: Long?,
            payerDelta: Long,
            includingMe: Boolean,
            includo: Boolean
    ): Boolean {
        var payerAmount1 = payerAmount

        var includo1 = includo

        if (payerDelta != 0L) {
            if (includingMe) {
                if (payer.contact.isUser) {
                    // A null share stays null, so the delta is not applied in that case.
                    payerAmount1 = payerAmount1?.plus(payerDelta)

                    includo1 = true
                }
            } else {
                if (!payer.contact.isUser && !includo1) {
                    payerAmount1 = payerAmount1?.plus(payerDelta)

                    includo1 = true
                }
            }
        }

        // An amount of zero is stored as null rather than as a zero string.
        if (payerAmount1 == 0L) {
            payerAmount1 = null
        }

        payer.amount = payerAmount1?.let { it.centsToString() }

        return includo1
    }

    private fun formatTotal(): String {
        return when {
            totalAmount == 0L -> ""
            else -> totalAmount.centsToString()
        }
    }

    /**
     * Restores the defaults and emits an empty total and list, so subscribers clear their state.
     */
    override fun reset() {
        totalAmount = 0L

        sumTitle = "Собрать сумму"

        payers = emptyList()

        payersSubject.onNext(Pair("", payers))
    }

    companion object

}
