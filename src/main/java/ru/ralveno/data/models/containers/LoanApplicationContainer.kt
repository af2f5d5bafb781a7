/*
 * Wraps a possibly absent loan application together with the loan configuration and answers
 * dashboard questions about it, such as its display name, status text and colour, and which screen
 * it is on. Nearly every getter reads through the nullable application, so a missing application
 * or missing nested field yields null, false or zero rather than an error. The config supplies the
 * status entry, the current screen, issuer amount ranges and product codes. The status entry is
 * resolved once and cached in status, and it is resolved again only when replaceApplication is
 * called.
 */
package ru.ralveno.data.models.containers

import android.graphics.Color
import java.text.ParseException
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.config.loan.StatusesModel
import ru.ralveno.data.models.loan.dbo.loan.order.ApplicationInfoModel
import ru.ralveno.data.models.loan.dbo.loan.order.ApplicationStatusInfoModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationAgreementModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.loan.dbo.loan.order.ReservationInfoModel
import ru.ralveno.data.models.product.Product
import ru.ralveno.utils.text.DateUtils

/**
 * Only application and loanConfig are written to the parcel, so a restored container runs init
 * again and recomputes status, while offerId and notificationId come back empty.
 */
@Parcelize
class LoanApplicationContainer(
    var application: LoanApplicationModel?,
    val loanConfig: LoanApplicationConfigModel,
) : BaseContainer() {

    /**
     * Cached config status for the current application; it stays null when the container was built
     * without an application, and the status checks then answer false.
     */
    @IgnoredOnParcel
    private var status: StatusesModel? = null

    /**
     * Fallback used by getOfferId only when the application itself carries no non-empty offerId;
     * empty means not set.
     */
    @IgnoredOnParcel
    private var offerId: String = ""

    @IgnoredOnParcel
    private var notificationId: String = ""

    /**
     * With a null application the lookup is skipped, so status remains null until
     * replaceApplication supplies one.
     */
    init {
        if (isHasApplication()) {
            init()
        }
    }

    override val modelType: ContainerType get() {
        return ContainerType.ORDER_LOAN_APPLICATION
    }

    private fun init() {
        status = loanConfig.findDashboardStatus(application)
    }

    /**
     * Unlike the constructor, this always runs init, even for null, so status is recomputed from
     * findDashboardStatus with whatever application is now held.
     */
    fun replaceApplication(application: LoanApplicationModel?) {
        this.application = application
        init()
    }

    /**
     * The ignore-case equals on a nullable receiver returns false when status or mbStatus is null.
     */
    private fun isApproved(): Boolean {
        return status?.mbStatus.equals("approved", true)
    }

    private fun isInProgress(): Boolean {
        return status?.mbStatus.equals("inprogress", true)
    }

    /**
     * An empty action code is turned into null, so findIssuer in isAmountInIssuerRange never
     * receives an empty string from here.
     */
    fun getActionCode(): String? {
        return application?.actionCode.takeIf { !it.isNullOrEmpty() }
    }

    fun getApplicationRefId(): String? {
        return application?.applicationRef?.applicationId
    }

    fun getApplicationSiebelId(): String? {
        return application?.siebelApplicationRef?.applicationId
    }

    fun getApplicationStatusInfoModel(): ApplicationStatusInfoModel? {
        return application?.applicationStatusInfo
    }

    /**
     * Only the first agreement in the list is used; an absent or empty list gives null.
     */
    fun getAgreement(): LoanApplicationAgreementModel? {
        val agreements = application?.applicationStatusInfo?.applicationAgreements
        if (agreements?.applicationAgreement.isNullOrEmpty().not()) {
            return agreements?.applicationAgreement?.get(0)
        }
        return null
    }

    fun getAgreementId(): String? {
        return getAgreement()?.agreementNumber
    }

    fun hasAgreementMonDate(): Boolean {
        return getAgreement()?.agreementDetails?.monDate?.isNotEmpty() ?: false
    }

    fun getApplicationInfo(): ApplicationInfoModel? {
        return application?.applicationInfo
    }

    fun getApplicationState(): String? {
        return application?.applicationRef?.applicationState
    }

    /**
     * A date that is present but unparseable becomes the current time, while a missing date stays
     * null.
     */
    fun getCreatedDate(): Date? {
        return try {
            application?.applicationRef?.createdDate?.let { DateUtils.Parse.parseAny(it) }
        } catch (e: ParseException) {
            Date()
        }
    }

    fun getExpiredDate(): Date? {
        return try {
            application?.applicationStatusInfo?.expirationDate?.let { DateUtils.Parse.parseAny(it) }
        } catch (e: ParseException) {
            Date()
        }
    }

    fun getDeliveryAddressCode(): String? {
        return application?.applicationInfo?.deliveryAddress
    }

    /**
     * When a product exists its name is returned even if that name is null; the fixed card or cash
     * label is used only without a product.
     */
    fun getDisplayName(): String? {
        return if (application?.product != null) {
            application?.product?.name
        } else {
            if (isCardApplication()) {
                "Кредитная карта"
            } else {
                "Кредит наличными"
            }
        }
    }

    fun getImageName(): String? {
        return application?.product?.imageName
    }

    fun getMbStatus(): String? {
        return status?.mbStatus
    }

    /**
     * A non-empty notificationId on the application wins over the value set through
     * setNotificationId. For example, if the application has an empty id and "n1" was set, the
     * result is "n1".
     */
    fun getNotificationId(): String {
        if (isHasApplication() && application?.applicationInfo?.notificationId?.isNotEmpty() == true) {
            return application?.applicationInfo?.notificationId ?: ""
        } else return notificationId
    }

    fun getOfferId(): String {
        if (isHasApplication() && application?.applicationInfo?.offerId?.isNotEmpty() == true) {
            return application?.applicationInfo?.offerId ?: ""
        } else return offerId
    }

    fun getProduct(): Product? {
        return application?.product
    }

    fun getReservationInfo(): ReservationInfoModel? {
        return application?.reservationInfo
    }

    fun getSibelStatus(): String? {
        return application?.siebelApplicationRef?.applicationStatus
    }

    fun getSiebelStatus(): String? {
        return application?.siebelApplicationRef?.applicationStatus
    }

    fun getStatusText(): String? {
        return status?.mbText
    }

    /**
     * With no status or colour the result is black; otherwise the string goes to Color.parseColor,
     * which throws on a format it cannot read.
     */
    fun getStatusTextColor(): Int {
        val color = status?.mbColor ?: return Color.BLACK
        return Color.parseColor(color)
    }

    fun hasActionCode(): Boolean {
        return application?.applicationInfo?.actionCode?.isNotEmpty() == true
    }

    fun hasDboIssuer(): Boolean {
        return application?.applicationStatusInfo?.issuers?.hasDboType() == true
    }

    /**
     * A missing credit amount counts as 0, and a maxAmount of 0 means there is no upper bound. For
     * example, an amount of 50000 with min 10000 and max 0 gives true, while any amount gives
     * false when no issuer entry is found.
     */
    fun isAmountInIssuerRange(issuerType: String?): Boolean {
        val amount = application?.applicationStatusInfo?.creditAmount ?: 0F
        val issuerRange = loanConfig.findIssuer(issuerType, getActionCode())
        return issuerRange != null
                && amount >= issuerRange.minAmount
                && (issuerRange.maxAmount == 0F || amount <= issuerRange.maxAmount)
    }


    fun isCardApplication(): Boolean {
        return "CARD".equals(application?.applicationInfo?.applicationType, true)
    }

    fun isCashApplication(): Boolean {
        return "CASH".equals(application?.applicationInfo?.applicationType, true)
    }

    fun isContinueOpening(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("openAgreement", true)
    }

    fun isContinueReservation(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("reservAgreement", true)
    }

    fun isHasApplication(): Boolean {
        return application != null
    }

    /**
     * The product code is taken first from applicationInfo, then from applicationRef, then it is
     * empty; the == true treats a null answer from the config as false.
     */
    fun isInDboProducts(): Boolean {
        val code =
            application?.applicationInfo?.product2Code ?: application?.applicationRef?.product2Code ?: ""
        return loanConfig.containProductCode(code) == true
    }

    /**
     * reservAgreement counts as a calculator screen too, so this and isContinueReservation can
     * both be true.
     */
    fun isOnCalculatorScreen(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("calculatorScreen", true)
                || screen?.mbScreen.equals("reservAgreement", true)
    }

    fun isOnDeliveryScreen(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("deliveryScreen", true)
    }

    fun isOnEditPhotoScreen(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("editPhotoScreen", true)
    }

    fun isOnIntermediateScreen(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("intermediateScreen", true)
    }

    /**
     * openAgreement also counts here, overlapping with isContinueOpening.
     */
    fun isOnToApproveScreen(): Boolean {
        val screen = loanConfig.findScreen(application)
        return screen?.mbScreen.equals("confirmationScreen", true)
                || screen?.mbScreen.equals("openAgreement", true)
    }

    /**
     * Only cash applications that have both a status and a product can be shown. The order of
     * checks matters: an in-progress application on calculatorScreen with zero products and offers
     * returns false at the first branch and never reaches the isInProgress check.
     */
    fun isShouldShow(): Boolean {
        if (isCashApplication() && status != null && getProduct() != null) {
            if (!isApproved() && (isOnCalculatorScreen() || isOnToApproveScreen())) {
                return getApplicationProductsCount() > 0
            } else if (isApproved() && !isOnDeliveryScreen()) {
                return getApplicationProductsCount() > 0
            } else if (isApproved() && isOnDeliveryScreen()) {
                return true
            }
            if (isInProgress()) {
                return true
            }
        }
        return false
    }

    fun isSiebelStatusApproved(): Boolean {
        return getSiebelStatus().equals("approved", true)
    }

    fun isSiebelStatusPreapproved(): Boolean {
        return getSiebelStatus().equals("preapproved", true)
    }

    /**
     * Sums the application products and the offers, counting each missing list as 0; for example,
     * 2 products and no offers list gives 2.
     */
    private fun getApplicationProductsCount(): Int {
        return (application?.applicationStatusInfo?.applicationProducts?.applicationProduct?.size
            ?: 0) + (application?.applicationStatusInfo?.applicationOffers?.applicationOffers?.size
            ?: 0)
    }

    /**
     * A null id is stored as empty, and the container itself is returned so calls can be chained.
     */
    fun setNotificationId(notificationId: String?): LoanApplicationContainer {
        this.notificationId = notificationId ?: ""
        return this
    }

    fun setOfferId(offerId: String?): LoanApplicationContainer {
        this.offerId = offerId ?: ""
        return this
    }

}
