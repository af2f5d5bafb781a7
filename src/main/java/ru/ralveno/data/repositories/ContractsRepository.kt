/*
 * Declares access to contracts. Agreements, cards, loans, deposits, wallets and goal accounts are
 * fetched, changed and confirmed through Rx Singles, Completables and Observables, and many
 * results are left untyped as Single<*>. Beside these calls it exposes shared state that callers
 * read from or push to directly: BehaviorSubjects for contracts, deposits, loans, cards and
 * accounts, PublishSubjects for contract events and updates, and HashMaps of Boolean flags.
 * Containers are looked up by AccountKey, contract id or ContainerType and can be saved, updated,
 * invalidated or removed. Calls that need confirmation take a nullable otpHeader string.
 */
package ru.ralveno.data.repositories

import android.net.Uri

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import okhttp3.ResponseBody

import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.archieveddocs.SendDocsToEmailModel
import ru.ralveno.data.models.config.FeatureConfigModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.contracts.card.limit.CardLimitPutBodyModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.dashboard.RequisitesModel
import ru.ralveno.data.models.deposit.HideDepositApplicationPost
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.products.account.CheckCloseAccount
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.loan.cdp.EarlyRepaymentResponseModel
import ru.ralveno.data.models.loan.cdp.LoanCDPType
import ru.ralveno.data.models.loan.cdp.SendEarlyRepaymentRequestModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.product.Dbo2FileListModel
import ru.ralveno.data.models.archieveddocs.CheckArchivedDocsAvailableResponse
import ru.ralveno.data.models.products.BalanceModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.proxy.FilesManipulatorProxy

interface ContractsRepository {

    fun isContractPresent(id: String): Boolean

    /**
     * The JsonObject carries the change, and the raw okhttp ResponseBody that comes back must be
     * read and closed by the subscriber.
     */
    fun updateContract(contractId: String, jsonObject: JsonObject): Single<ResponseBody>

    /**
     * Emits an OtpParamsModel, whereas updateGoalAccount emits a plain JsonObject.
     */
    fun createGoalAccount(body: JsonObject): Single<OtpParamsModel>

    fun updateGoalAccount(contractId: String, body: JsonObject): Single<JsonObject>

    /**
     * The Observable is star-projected, so subscribers must check the type of each item.
     */
    fun observeContract(contractId: String): Observable<*>

    fun clearContractsState()

    fun observeAgreement(agreeId: String): Observable<*>

    fun observeContracts(): Observable<Dbo2DashboardModel>

    /**
     * cardId is nullable, so the call can be made with only an agreement id; the Completable
     * carries no value, only completion or an error.
     */
    fun setAgreementCardHidden(agreementId: String, cardId: String?, isHidden: Boolean): Completable

    fun getCardAgreementNumber(agreementId: String, cardId: String): String?

    fun getAgreementDetails(agreeId: String): Single<*>

    /**
     * The subject itself is returned, so any holder can both subscribe and emit; each event wraps
     * a container in the project's Optional type.
     */
    fun getContractEvents(): PublishSubject<Optional<BaseContractContainer<*>>>

    fun getContract(contractId: String): Single<ContractDbo2Model>

    fun observeAccounts(): Observable<BalanceModel>

    fun getContractsList(): Single<*>

    /**
     * Takes both a contract id and a ContainerType, whereas getContainersByType takes only the
     * type; both answer synchronously with a list, not an Rx source.
     */
    fun getContractContainers(contractId: String, ct: ContainerType): List<BaseContractContainer<*>>

    fun removeService(serviceId: String): Completable

    fun updateCardLimit(otpHeader: String?, contractId: String, cardId: String, body: CardLimitPutBodyModel): Completable

    fun getContractInfo(contractId: String): Single<*>

    /**
     * This is a synchronous, nullable lookup by AccountKey; getContractContainer has a default
     * body that returns the same result, so implementers need to override only this method.
     */
    fun getContainer(accountKey: AccountKey): BaseContractContainer<*>?
    fun getContractContainer(accountKey: AccountKey): BaseContractContainer<*>? = getContainer(accountKey)

    /**
     * force is required for both; observeDeposits emits the dashboard model, while observeLoans
     * emits lists of containers.
     */
    fun observeDeposits(force: Boolean): Observable<Dbo2DashboardModel>

    fun observeLoans(force: Boolean): Observable<List<BaseContainer>>

    fun refreshContracts(force: Boolean)

    /**
     * The new payment day is passed as a nullable String, and the result is an
     * LoanAgreementServicesParams model.
     */
    fun changeLoanPaymentDay(otpHeader: String?, type: LoanAgreementServicesType, agreeId: String, newPaymentDayNum: String?): Single<LoanAgreementServicesParams>

    fun getLoanContracts(): Single<*>

    fun getLoanDetails(contractId: String): Single<*>

    fun confirmContract(otpHeader: String?, body: JsonObject): Single<*>

    fun getAllContracts(): Single<*>

    fun getActiveContracts(force: Boolean): Single<*>

    /**
     * skipCache defaults to false, so a bare call is allowed.
     */
    fun getArchiveContainersList(skipCache: Boolean = false): Single<*>

    fun getContainersByType(ct: ContainerType): List<BaseContractContainer<*>>

    fun renameCard(agreementId: String, cardId: String?, newName: String): Completable

    fun getDashboardModel(): Dbo2DashboardModel?

    fun setContractFlag(contractId: String, newValue: Boolean): Single<Boolean>

    fun clearCache()

    fun downloadContractFile(agreeNum: String, filesManipulator: FilesManipulatorProxy): Single<*>

    fun invalidateContract(contractId: String)

    fun getAgreementByNum(agreementNum: String?): Single<CheckArchivedDocsAvailableResponse>

    fun changeServiceDate(serviceName: String, agreeId: String, newPaymentDate: String?): Single<*>

    fun removeContainer(accountKey: AccountKey)

    /**
     * Each emitted item is a raw ResponseBody that the subscriber must read and close;
     * observeCardService has the same shape.
     */
    fun observeCardLimit(header: String?, cardId: String, agreeId: String): Observable<ResponseBody>

    fun getFeatureConfigModel(): FeatureConfigModel?

    fun getContractsInfo(): Single<*>

    fun removeWallet(walletId: String)

    fun setHeaderType(type: HeaderType)

    fun getLoyaltyInfo(agreementId: Int, loyaltyType: String): Single<LetoCardCashbackDetailsModel>

    fun changeCardPhone(otpHeader: String?, cardId: String, contractId: String, phone: String): Completable

    fun observeCardService(header: String?, cardId: String, agreeId: String): Observable<ResponseBody>

    fun getEarlyRepaymentInfo(agreeId: String, repaymentAmount: Double): Single<LoanAgreementServicesParams>

    fun sendEarlyRepayment(header: String?, sendEarlyRepaymentRequestModel: SendEarlyRepaymentRequestModel): Single<EarlyRepaymentResponseModel>

    fun requestSmsOtp(otpHeader: String?): Single<JsonObject>

    fun getContractsMap(): HashMap<HeaderType, Boolean>

    fun setUpdating(isUpdating: Boolean)

    fun getDocumentTemplate(template: String?): Single<Template>

    fun confirmLoan(jsonObject: JsonObject, uuid: String?): Single<ResponseBody>

    fun getWalletsMap(): HashMap<String, Boolean>

    /**
     * Unlike most calls here, this returns a plain Boolean synchronously instead of an Rx source.
     */
    fun setInvestmentHidden(investment: BaseFundModel, hidden: Boolean): Boolean

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late subscribers still
     * see the last state; the deposits, cards and accounts subjects behave the same way.
     */
    fun getContractsSubject(): BehaviorSubject<Boolean>

    fun removeContract(id: String)

    fun getArchivedDocs(): Single<*>

    fun clearLoanCache()

    fun getDepositsSubject(): BehaviorSubject<Boolean>

    fun getWalletContracts(walletType: String): Single<*>

    fun getFilteredContracts(): List<BaseContainer>

    fun saveContainer(container: BaseContractContainer<*>): Completable

    fun sendCardRequest(otpHeader: String?, cardId: String, contractId: String): Completable

    fun reissueWallet(otpHeader: String?, cardId: String, contractId: String, phone: String): Completable

    fun closeWallet(otpHeader: String?, cardId: String, contractId: String): Completable

    fun getContractRequests(): Single<*>

    /**
     * This subject carries the dashboard model itself, not a Boolean like the contracts and
     * deposits subjects.
     */
    fun getLoansSubject(): BehaviorSubject<Dbo2DashboardModel>

    fun requestContractOtp(otpHeader: String?): Single<JsonObject>

    fun submitContractRequest(otpHeader: String?, body: JsonObject): Single<*>

    fun getCardDetails(contractId: String, cardId: String): Single<*>

    fun verifySecret(resSecret: String): Single<*>

    fun getContractsCache(): HashMap<String, Boolean>

    /**
     * isCreditCard defaults to false, and agreeId and newPaymentDate are nullable.
     */
    fun getLoanAgreementServiceParams(type: LoanAgreementServicesType, agreeId: String?, newPaymentDate: String?, isCreditCard: Boolean = false): Single<LoanAgreementServicesParams>

    /**
     * All inputs are required; rate is a Float while the amounts and payment are Doubles, so
     * callers holding one numeric type must convert.
     */
    fun calculateCdp(cdpAmount: Double, amount: Double, rate: Float, payment: Double, monthCount: Int, startDate: String, type: LoanCDPType): Single<*>

    fun getContractDbo2(contractId: String): ContractDbo2Model?

    fun resetContracts()

    fun changeServiceSettings(otpHeader: String?, serviceName: String, agreeId: String, newPaymentDate: String?): Single<*>

    fun getPrintForms(phase: PrintFormsPhase): Single<*>

    /**
     * Unlike getLoanAgreementServiceParams, isCreditCard has no default here, and repaymentAmount
     * is a nullable Double.
     */
    fun applyLoanAgreementService(otpHeader: String?, type: LoanAgreementServicesType, agreeId: String, newPaymentDate: String?, repaymentAmount: Double?, isCreditCard: Boolean): Single<LoanAgreementServicesParams>

    fun invalidateCache()

    fun getContractsByKey(): Map<String, RequisitesModel>

    /**
     * A PublishSubject delivers only items emitted after subscription, so subscribers do not see
     * earlier container lists.
     */
    fun getContractUpdates(): PublishSubject<List<BaseContainer>>

    fun getEntityStatus(entityType: String, entityId: String?, type: String): Single<Dbo2FileListModel>

    fun hasHeader(type: HeaderType): Boolean

    fun getCardsSubject(): BehaviorSubject<Boolean>

    /**
     * Emits pairs of a String and a ContractDbo2Model; new subscribers receive the most recent
     * pair.
     */
    fun getAccountsSubject(): BehaviorSubject<Pair<String, ContractDbo2Model>>

    /**
     * This method and sendRegistrationOtp share one shape: a nullable otpHeader and a JsonObject
     * go in, and a JsonObject comes out.
     */
    fun sendContractData(otpHeader: String?, data: JsonObject): Single<JsonObject>
    fun sendRegistrationOtp(otpHeader: String?, data: JsonObject): Single<JsonObject>

    fun getSmsContractDocument(otpHeader: String?, contractId: String): Single<CheckCloseAccount>

    fun getCardByCode(code: String?, cardUid: String): Single<*>

    fun sendCardOtp(otpHeader: String?, cardId: String): Completable

    fun confirmAgreement(otpHeader: String?, agreeId: String): Single<JsonObject>

    fun isContractArchived(contractId: String): Boolean

    fun sendDocsToEmail(sendDocsToEmailModel: SendDocsToEmailModel): Single<*>

    fun getAgreementByGroup(agreementNum: String, groupName: String?): Single<Dbo2FileListModel>

    /**
     * Takes the whole ThirdPartyCardContainer rather than an id.
     */
    fun deleteCard(container: ThirdPartyCardContainer): Completable

    fun getAgreementById(agreementId: String): Single<*>

    fun downloadByUrl(url: String): Single<Uri>

    fun getContractStatus(contractId: String): Single<*>

    fun getDepositsList(): Single<*>

    fun getContainerByKey(accountKey: AccountKey): Single<*>

    fun getCardLimits(contractId: String, cardId: String): Single<*>

    /**
     * Hides a card by card id alone, unlike setAgreementCardHidden, which also takes an agreement
     * id.
     */
    fun setCardHidden(cardId: String, isHidden: Boolean): Completable

    fun isContractActive(contractId: String): Boolean

    fun hideDepositApplication(model: HideDepositApplicationPost): Completable

    fun changeCardPaymentDay(agreeId: String?, newPaymentDayNum: String?): Single<LoanAgreementServicesParams>

    fun getCardContract(contractId: String, cardUid: String): Single<ResponseBody>

    fun unsubscribeContract(contractId: String)

    fun updateContainer(container: BaseContractContainer<*>): Completable

    fun removeContractFromCache(contractId: String)
}
