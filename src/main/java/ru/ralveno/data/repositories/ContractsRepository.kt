package ru.ralveno.data.repositories

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.ralveno.data.models.archieveddocs.SendDocsToEmailModel
import ru.ralveno.data.models.config.FeatureConfigModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.contracts.card.limit.CardLimitPutBodyModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.deposit.HideDepositApplicationPost
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.loan.cdp.LoanCDPType
import ru.ralveno.data.models.loan.cdp.SendEarlyRepaymentRequestModel
import ru.ralveno.proxy.FilesManipulatorProxy

interface ContractsRepository {

    fun isContractPresent(contractId: String): Boolean

    fun updateContract(contractId: String, jsonObject: JsonObject): Single<Any>

    fun observeContract(contractId: String): Observable<Any>

    fun clearContractsState()

    fun observeAgreement(agreeId: String): Observable<Any>

    fun observeContracts(): Observable<Any>

    fun setAgreementCardHidden(agreementId: String, cardId: String, isHidden: Boolean): Completable

    fun getCardAgreementNumber(agreementId: String, cardId: String): String

    fun getAgreementDetails(agreeId: String): Single<Any>

    /**
     * Returns the PublishSubject itself. Subscribers get only events emitted after they subscribe,
     * and holders can also emit into it.
     */
    fun getContractEvents(): PublishSubject<Any>

    fun getContract(contractId: String): Single<Any>

    fun observeAccounts(): Observable<Any>

    fun getContractsList(): Single<Any>

    /**
     * Container lookups return plain lists synchronously, without Rx wrapping.
     */
    fun getContractContainers(contractId: String, ct: ContainerType): List<Any>

    fun removeService(serviceId: String): Completable

    fun updateCardLimit(otpHeader: String, contractId: String, cardId: String, body: CardLimitPutBodyModel): Completable

    fun getContractInfo(contractId: String): Single<Any>

    /**
     * Returns a non-null container, so an implementation cannot signal a missing key with null.
     */
    fun getContainer(accountKey: AccountKey): BaseContractContainer<*>

    fun observeDeposits(force: Boolean): Observable<Any>

    fun observeLoans(force: Boolean): Observable<Any>

    fun refreshContracts(force: Boolean)

    fun changeLoanPaymentDay(otpHeader: String, type: LoanAgreementServicesType, agreeId: String, newPaymentDayNum: String): Single<Any>

    fun getLoanContracts(): Single<Any>

    fun getLoanDetails(contractId: String): Single<Any>

    fun confirmContract(otpHeader: String, body: JsonObject): Single<Any>

    fun getAllContracts(): Single<Any>

    fun getActiveContracts(force: Boolean): Single<Any>

    /**
     * skipCache defaults to false; pass true to ask for a fresh list.
     */
    fun getArchiveContainersList(skipCache: Boolean = false): Single<Any>

    fun getContainersByType(ct: ContainerType): List<Any>

    fun renameCard(agreementId: String, cardId: String, newName: String): Completable

    /**
     * Nullable, so callers must handle a missing dashboard model.
     */
    fun getDashboardModel(): Dbo2DashboardModel?

    fun setContractFlag(contractId: String, newValue: Boolean): Single<Any>

    fun clearCache()

    fun downloadContractFile(agreeNum: String, filesManipulator: FilesManipulatorProxy): Single<Any>

    fun invalidateContract(id: String)

    fun getAgreementByNum(agreementNum: String): Single<Any>

    fun changeServiceDate(serviceName: String, agreeId: String, newPaymentDate: String): Single<Any>

    fun removeContainer(accountKey: AccountKey)

    fun observeCardLimit(header: String, cardId: String, agreeId: String): Observable<Any>

    /**
     * Non-null, unlike ConfigRepository.getFeatureConfig, which is nullable.
     */
    fun getFeatureConfigModel(): FeatureConfigModel

    fun getContractsInfo(): Single<Any>

    fun removeWallet(walletId: String)

    fun setHeader(type: HeaderType)

    /**
     * agreementId is an Int here, while the other agreement methods take it as a String.
     */
    fun getLoyaltyInfo(agreementId: Int, loyaltyType: String): Single<Any>

    fun changeCardPhone(otpHeader: String, cardId: String, contractId: String, phone: String): Completable

    fun observeCardService(header: String, cardId: String, agreeId: String): Observable<Any>

    fun getEarlyRepaymentInfo(agreeId: String, repaymentAmount: Double): Single<Any>

    fun sendEarlyRepayment(header: String, sendEarlyRepaymentRequestModel: SendEarlyRepaymentRequestModel): Single<Any>

    fun requestSmsOtp(otpHeader: String): Single<Any>

    /**
     * Declared as a mutable HashMap rather than a read-only Map, unlike getContractsByKey.
     */
    fun getContractsMap(): HashMap<String, Any>

    fun setUpdating(isUpdating: Boolean)

    fun getTemplatedDocument(template: String): Single<Any>

    fun confirmLoan(jsonObject: JsonObject, uuid: String): Single<Any>

    fun getWalletsMap(): HashMap<String, Any>

    /**
     * Unlike the other visibility setters here, it returns a Boolean synchronously, not a
     * Completable.
     */
    fun setInvestmentHidden(investment: BaseFundModel, hidden: Boolean): Boolean

    /**
     * BehaviorSubject replays its latest value to each new subscriber, so late subscribers still
     * get the current state.
     */
    fun getContractsSubject(): BehaviorSubject<Any>

    fun removeContract(contractId: String)

    fun getArchivedDocs(): Single<Any>

    fun clearLoanCache()

    fun getDepositsSubject(): BehaviorSubject<Any>

    fun getWalletContracts(walletType: String): Single<Any>

    fun getFilteredContracts(): List<Any>

    fun saveContainer(container: BaseContractContainer<*>): Completable

    fun sendCardRequest(otpHeader: String, cardId: String, contractId: String): Completable

    fun getContractRequests(): Single<Any>

    fun getLoansSubject(): BehaviorSubject<Any>

    fun requestContractOtp(otpHeader: String): Single<Any>

    fun submitContractRequest(otpHeader: String, body: JsonObject): Single<Any>

    fun getCardDetails(contractId: String, cardId: String): Single<Any>

    fun verifySecret(resSecret: String): Single<Any>

    fun getContractsCache(): HashMap<String, Any>

    /**
     * isCreditCard defaults to false, while applyLoanAgreementService requires it explicitly.
     */
    fun getLoanAgreementServiceParams(type: LoanAgreementServicesType, agreeId: String, newPaymentDate: String, isCreditCard: Boolean = false): Single<Any>

    /**
     * Money amounts are Double, the rate is Float and the term is a count of months as Int.
     */
    fun calculateCdp(cdpAmount: Double, amount: Double, rate: Float, payment: Double, monthCount: Int, startDate: String, type: LoanCDPType): Single<Any>

    /**
     * Non-null, so a missing contract id cannot be reported by returning null.
     */
    fun getContractDbo2(contractId: String): ContractDbo2Model

    fun resetContracts()

    fun changeServiceSettings(otpHeader: String, serviceName: String, agreeId: String, newPaymentDate: String): Single<Any>

    fun getPrintForms(phase: PrintFormsPhase): Single<Any>

    /**
     * repaymentAmount is nullable, so a call may carry no amount. newPaymentDate is still
     * required.
     */
    fun applyLoanAgreementService(otpHeader: String, type: LoanAgreementServicesType, agreeId: String, newPaymentDate: String, repaymentAmount: Double?, isCreditCard: Boolean): Single<Any>

    fun invalidateCache()

    fun getContractsByKey(): Map<String, Any>

    /**
     * Same PublishSubject rules as getContractEvents: there is no replay for late subscribers.
     */
    fun getContractUpdates(): PublishSubject<Any>

    fun getEntityStatus(entityType: String, entityId: String, type: String): Single<Any>

    fun hasHeader(type: HeaderType): Boolean

    fun getCardsSubject(): BehaviorSubject<Any>

    fun getAccountsSubject(): BehaviorSubject<Any>

    fun sendContractData(otpHeader: String, data: JsonObject): Single<Any>

    fun getSmsContractDocument(otpHeader: String, contractId: String): Single<Any>

    fun getCardByCode(code: String, cardUid: String): Single<Any>

    fun sendCardOtp(otpHeader: String, cardId: String): Completable

    fun confirmAgreement(otpHeader: String, agreeId: String): Single<Any>

    fun isContractArchived(contractId: String): Boolean

    fun sendDocsToEmail(sendDocsToEmailModel: SendDocsToEmailModel): Single<Any>

    fun getAgreementByGroup(agreementNum: String, groupName: String): Single<Any>

    fun deleteCard(container: ThirdPartyCardContainer): Completable

    fun getAgreementById(agreementId: String): Single<Any>

    fun downloadByUrl(url: String): Single<Any>

    fun getContractStatus(contractId: String): Single<Any>

    fun getDepositsList(): Single<Any>

    fun getContainerByKey(accountKey: AccountKey): Single<Any>

    fun getCardLimits(contractId: String, cardId: String): Single<Any>

    fun setCardHidden(cardId: String, isHidden: Boolean): Completable

    fun isContractActive(id: String): Boolean

    fun hideDepositApplication(model: HideDepositApplicationPost): Completable

    fun changeCardPaymentDay(agreeId: String, newPaymentDayNum: String): Single<Any>

    fun getCardContract(contractId: String, cardUid: String): Single<Any>

    fun unsubscribeContract(contractId: String)

    fun updateContainer(container: BaseContractContainer<*>): Completable

    fun removeContractFromCache(contractId: String)
}
