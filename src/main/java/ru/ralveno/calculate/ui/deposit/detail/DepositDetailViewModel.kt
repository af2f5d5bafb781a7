/*
 * Builds the deposit detail screen state and, for full clients only, asks the repository to
 * calculate a deposit draft whose id is kept for later. loadDepositInfo reads the deposit by code,
 * composes its texts and payout, starts the draft request and posts ShowData at once, while the
 * draft id is updated later on the main thread. setAgreementChecked replaces that value with
 * AgreementChangedCheck, so observers get both state types through the same LiveData.
 */
package ru.ralveno.calculate.ui.deposit.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.calculate.ui.deposit.detail.common.DepositDetailBaseViewModel
import ru.ralveno.calculate.ui.deposit.detail.extensions.calculateDepositPayout
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.deposit.order.DepositDraft
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository

class DepositDetailViewModel(
    depositRepository: DepositRepository,
    resourceRepository: ResourceRepository,
    contractsRepository: ContractsRepository,
    userRepository: UserRepository
) : DepositDetailBaseViewModel(depositRepository, resourceRepository, contractsRepository, userRepository) {

    private val viewData = MutableLiveData<DepositDetailViewState>()
    private var draftId: String? = null

    private fun requestDraft(
        draftId: String, code: String, termInMonth: Int, amount: Long
    ) {
        // Other client types skip the request entirely, so draftId keeps its previous value.
        if (getUserRepository().getClientType() != ClientType.FULL) {
            return
        }
        // An empty id is stored as null and sent as null below, so "" asks the repository for a
        // calculation without an existing draft id.
        this.draftId = draftId.takeIf { it.isNotEmpty() }

        val subscription = getDepositRepository().calculateDeposit(
            id = if (draftId.isNotEmpty()) draftId else null,
            productCode = code,
            timePeriod = termInMonth,
            amount = amount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ storeDraftId(it) }, { ignoreError(it) })

        // Kept in the shared subscriptions so the base view model can dispose of the request.
        subscriptions.add(subscription)
    }

    private fun storeDraftId(order: DepositDraft) {
        draftId = order.id
    }

    private fun ignoreError(throwable: Throwable) {
        // do nothing
    }

    /**
     * This is empty until a draft id is passed in or a draft request succeeds.
     */
    fun getDraftId(): String = draftId.orEmpty()

    fun loadDepositInfo(
        depositCode: String, sum: Long, periodValue: Int, rate: String, draftId: String
    ) {
        val depositInfo = getDepositRepository().findDepositByCode(depositCode)
        val depositName = depositInfo.depositTextInfo.depositName.subName

        val depositInfoText = buildOtpTitles(depositInfo, sum)
        val autoRefillFlags = getAutoRefillFlags(depositInfo)

        val agreementText = getResourceRepository().getString(ru.ralveno.deposit_calc.R.string.deposit_agreement_text)
        val durationNoteText = getPeriodText(periodValue)
        // The response is delivered on the main thread after this call returns, so getDraftId
        // called right after still yields only the passed-in id.
        requestDraft(draftId, depositCode, periodValue, sum)

        viewData.value = ShowData(
            toolbarTitle = depositName,
            refillContent = depositInfoText,
            refillSettings = autoRefillFlags,
            agreementContent = agreementText,
            durationNote = durationNoteText,
            fullAmount = depositInfo.calculateDepositPayout(sum, periodValue)
        )
    }

    fun setAgreementChecked(checked: Boolean) {
        // Replaces the ShowData value, so an observer that starts observing later receives only
        // this agreement state, not the screen data.
        viewData.value = AgreementChangedCheck(checked)
    }

    fun getViewData(): LiveData<DepositDetailViewState> = viewData
}
