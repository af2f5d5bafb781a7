/*
 * Describes one service attached to an agreement. Gson parses it from the JSON keys named in the
 * annotations, and it is parcelable for passing between Android components. Two flags are derived
 * from its status.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse

@Parcelize
data class ServiceInfo(

    @SerializedName("serviceType")
    val serviceType: ServiceInfoType?,

    @SerializedName("status")
    val status: ServiceInfoStatus?,

    @SerializedName("relatedAgreementId")
    val relatedAgreementId: String?,

    @SerializedName("applicationStatus")
    val applicationStatus: ApplicationStatus?,

    @SerializedName("additionalParameters")
    val additionalParameters: AdditionalParameters?,

    @SerializedName("selfEmployedStatus")
    val selfEmployedStatus: SelfEmployedIsSelfEmployedResponse.Statuses?,

    @SerializedName("nextActivationDate")
    val nextActivationDate: String?,

): BaseModel() {

    /**
     * Both flags are false when status is null or UNKNOWN, since each compares against a single
     * value.
     */
    val isActive: Boolean
        get() = status == ServiceInfoStatus.ACTIVE

    val isAvailable: Boolean
        get() = status == ServiceInfoStatus.AVAILABLE
}
