/*
 * Wraps a loan application and its config for a dashboard list, tagged as ORDER_LOAN_APPLICATION.
 * The dashboard status is looked up from the config once, in the constructor, and the status text,
 * icon, button label and color getters all read that cached value. The status is skipped when
 * parcelled, so it comes back by rerunning the lookup when the object is rebuilt.
 */
package ru.ralveno.data.models.containers

import android.graphics.Color

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.config.loan.StatusesModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel

@Parcelize
class LoanApplicationShortContainer(
    val application: LoanApplicationInfoModel,
    val loanConfig: LoanApplicationConfigModel
) : BaseContainer() {

    val creditAmount: Int get() = application.creditAmount

    override val modelType: ContainerType
        get() = ContainerType.ORDER_LOAN_APPLICATION

    /**
     * With no status this yields Color.BLACK, while a color string that parseColor can't read
     * throws IllegalArgumentException.
     */
    val statusTextColor: Int get() = status?.let { Color.parseColor(it.mbColor) } ?: Color.BLACK

    fun isOnEditPhotoScreen(): Boolean {
        // When findScreen returns null, the nullable equals gives false rather than throwing.
        return loanConfig.findScreen(application)?.mbScreen.equals(
            "editPhotoScreen",
            ignoreCase = true
        )
    }

    @IgnoredOnParcel
    private var status: StatusesModel?

    init {
        status = loanConfig.findDashboardStatus(application)
    }


    val statusText: String? get() = status?.mbText
    val iconStatus: String? get() = status?.mbStatus
    val textButton: String? get() = status?.mbButtonLable
    val displayName: Boolean get() = isCardApplication

    val isCardApplication: Boolean get() = "CARD".equals(application.applicationType, ignoreCase = true)
    /**
     * A null isMfo counts as false.
     */
    val isMfo: Boolean get() = application.isMfo == true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanApplicationShortContainer) return false

        if (application != other.application) return false
        if (loanConfig != other.loanConfig) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = application.hashCode()
        result = 31 * result + loanConfig.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
